package provider;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComponentProviderFactoryTest {
    @Test
    public void handsOutANewProviderOnEachCall() {
        ComponentProviderFactory factory = ComponentProviderFactory.getInstance();
        assertSame(factory, ComponentProviderFactory.getInstance());
        Object first = factory.get();
        assertTrue(first instanceof ComponentProvider);
        assertNotSame(first, factory.get());
    }
}
