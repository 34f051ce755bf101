/*
 * Checks how TvDevice derives a TV series from the name of the discovered device and whether that
 * series uses the legacy socket. The D, A and E cases use it, while the M and Q series, names with
 * no known series letter and letters no series has do not.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import app.control.TvSeries;
import app.discovery.rpc.Device;
import app.discovery.rpc.SearchCriteria;

public class TvDeviceTest {

    private static TvDevice samsung(String name) {
        SearchCriteria service = new SearchCriteria();
        service.setId("samsungtv");
        // Only the name varies between cases; the uuid, the inet address and the search criteria
        // id stay fixed.
        return new TvDevice(new Device("uuid-1", name, Collections.singletonMap("inet", "192.0.2.7")), service);
    }

    @Test
    public void samsungSeriesChoosesTheLegacySocketUpToF() {
        // The series letter is taken after the digits, whatever comes before them, e.g. D in "[TV]
        // UE40D5000" and A in "LN52A650".
        assertEquals(TvSeries.D_SERIES, samsung("[TV] UE40D5000").getSeries());
        assertTrue(samsung("[TV] UE40D5000").usesLegacySocket());
        assertTrue(samsung("LN52A650").usesLegacySocket());
        // "ES" after the digits still resolves to E.
        assertEquals(TvSeries.E_SERIES, samsung("Den UE40ES5500").getSeries());
        assertTrue(samsung("Den UE40ES5500").usesLegacySocket());
        assertEquals(TvSeries.M_SERIES, samsung("[TV] UE55MU6100").getSeries());
        assertFalse(samsung("[TV] UE55MU6100").usesLegacySocket());
        assertEquals(TvSeries.Q_SERIES, samsung("QN65Q80T").getSeries());
        assertFalse(samsung("QN65Q80T").usesLegacySocket());
        // 2021-on codes reuse A to D followed by U ("AU"): no old series.
        assertEquals(TvSeries.UNKNOWN_SERIES, samsung("UN43AU8000").getSeries());
        assertFalse(samsung("UN43AU8000").usesLegacySocket());
        assertEquals(TvSeries.UNKNOWN_SERIES, samsung("Samsung 7 Series (55)").getSeries());
        assertFalse(samsung("Samsung 7 Series (55)").usesLegacySocket());
        // A letter no series has (G) is no series either.
        assertFalse(samsung("UN46G7000").usesLegacySocket());
    }
}
