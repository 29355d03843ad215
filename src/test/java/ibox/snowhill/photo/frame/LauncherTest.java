/*
 * Helpers shared by the other tests. MENU lists the seven boom-menu labels, and MAINS lists four
 * main activities from different packages. menuButton finds a labelled menu view, clicking the bmb
 * view first if the label isn't in the window yet. The one test here starts each main screen and
 * checks that it has a BoomMenuButton offering every label.
 */
package ibox.snowhill.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nightonke.boommenu.BoomMenuButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static final String[] MENU = {"Camera", "Gallery", "My Creation", "Setting", "Trending App", "More Apps", "Exit"};

    @SuppressWarnings("unchecked")
    static final Class<? extends Activity>[] MAINS = new Class[]{
            ibox.snowhill.photo.frame.activity.MainActivity.class, ibox.newyear.photo.frame.activity.MainActivity.class,
            ibox.ocean.photo.frame.activity.MainActivity.class, ibox.parachute.photo.frame.activity.MainActivity.class};

    /** Opens the boom menu of a main screen and returns the view of the button with that text. */
    static View menuButton(Activity activity, String text) {
        View button = findText(activity, text);
        // A miss clicks bmb once and searches again. If the label is still absent, null is
        // returned.
        if (button == null) {
            activity.findViewById(R.id.bmb).performClick();
            button = findText(activity, text);
        }
        return button;
    }

    private static View findText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text containing the label regardless of case, so the loop
        // below keeps only an exact match, e.g. "Camera" but not "Camera Studio".
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void eachLauncherShowsItsSevenMenuButtons() {
        for (Class<? extends Activity> main : MAINS) {
            Activity activity = Robolectric.buildActivity(main).setup().get();
            assertNotNull(activity.findViewById(R.id.bmb));
            // Compares the exact class, so a subclass of BoomMenuButton would fail.
            assertEquals(BoomMenuButton.class, activity.findViewById(R.id.bmb).getClass());
            for (String text : MENU) {
                assertNotNull(main.getName() + " " + text, menuButton(activity, text));
            }
        }
    }
}
