package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ResourceIdsTest {
    private static int[] set(String name) throws Exception {
        return (int[]) ResourceIds.class.getField(name).get(null);
    }

    @Test
    public void setsAscendAndEveryIndexFallsInsideItsSet() throws Exception {
        Pattern index = Pattern.compile("(attrSet\\d+)Index(\\d+)");
        for (Field field : ResourceIds.class.getFields()) {
            if (field.getType() == int[].class) {
                int[] ids = (int[]) field.get(null);
                for (int i = 1; i < ids.length; i++) {
                    assertTrue(field.getName() + "[" + i + "]", ids[i - 1] < ids[i]);
                }
            } else {
                Matcher m = index.matcher(field.getName());
                assertTrue(field.getName(), m.matches());
                assertEquals(field.getName(), Integer.parseInt(m.group(2)), field.getInt(null));
                assertTrue(field.getName(), field.getInt(null) < set(m.group(1)).length);
            }
        }
        assertEquals(0x7f04040c, set("attrSet15")[ResourceIds.attrSet15Index19]);
        assertEquals(42, set("attrSet6").length);
        assertEquals(65, set("attrSet34").length);
    }
}
