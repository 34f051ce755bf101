/*
 * Checks that the Describer built by ComponentDescriber joins name/version pairs, first from the
 * container's ComponentInfo set and then from the global ComponentRegistry. It also checks that
 * ComponentContainer resolves a deferred component from the Context it holds, refuses a component
 * whose dependency it lacks, and that VersionUtils reports the running Kotlin version.
 */
package component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import di.Component;
import di.ComponentContainer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentDescriberTest {

    private static ComponentContainer container(Component<?>... components) {
        // The container checks dependencies when it is constructed, so a component with a missing
        // one throws right here.
        return new ComponentContainer(Arrays.asList(components));
    }

    @Test
    public void describesTheContainersSetThenTheRegistry() {
        ComponentContainer container = container(ComponentDescriber.getComponent(),
                ComponentFactory.createFixed("a", "1"), ComponentFactory.createFixed("b", "2"));
        Describer describer = container.get(Describer.class);

        assertEquals("a/1 b/2", describer.describe());
        // The registry is read on each describe() call, so an entry registered afterwards is
        // appended after the container's own pairs.
        ComponentRegistry.getInstance().register(ComponentInfo.of("c", "3"));
        assertEquals("a/1 b/2 c/3", describer.describe());
        // Asking again returns the same Describer instance.
        assertEquals(describer, container.get(Describer.class));
    }

    @Test
    public void deferredVersionIsReadFromTheContainersContext() {
        Context context = RuntimeEnvironment.getApplication();
        List<Component<?>> components = Arrays.asList(
                Component.builder(Context.class).factory(c -> context).build(),
                ComponentFactory.createDeferred("pkg", ctx -> ctx.getPackageName()),
                ComponentFactory.createFixed("fixed", "9"));

        // The expected text keeps the list order, and the deferred version is the application's
        // package name taken from the Context component.
        assertEquals("[pkg/com.quasanor.insigniatvremote, fixed/9]",
                describe(new ComponentContainer(components).setOf(ComponentInfo.class)));
    }

    @Test
    public void containerRefusesAMissingRequiredDependency() {
        // The deferred component needs a Context, and nothing in this container supplies one.
        assertThrows(IllegalArgumentException.class,
                () -> container(ComponentFactory.createDeferred("pkg", ctx -> "x")));
    }

    @Test
    public void versionUtilsGivesTheLanguageVersion() {
        assertNotNull(VersionUtils.getVersion());
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), VersionUtils.getVersion());
    }

    private static String describe(java.util.Set<ComponentInfo> infos) {
        StringBuilder out = new StringBuilder("[");
        for (ComponentInfo info : infos) {
            // A separator is written only once something follows the opening bracket, so two
            // entries give "[a/1, b/2]".
            out.append(out.length() > 1 ? ", " : "").append(info.getName()).append('/').append(info.getVersion());
        }
        return out.append(']').toString();
    }
}
