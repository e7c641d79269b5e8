/*
 * Loads every generated resource through the Robolectric application and checks that each one
 * resolves to usable content. The ids helper reflects over a nested R class to collect its static
 * int ids. The tests pass those ids to the matching Resources or inflater call and use the
 * resource name as the assertion message, so a failure names the broken entry. It also spot-checks
 * specific values, the bottom menu's item order and titles, the root tag of an XML file, one
 * attribute per style, and that a lookup of the wrong kind throws.
 */
package com.fensazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupMenu;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    /**
     * Reads each public field statically, so it works only for nested R classes whose fields are
     * all static ints.
     */
    private static List<Integer> ids(Class<?> kind) throws IllegalAccessException {
        List<Integer> ids = new ArrayList<>();
        for (Field field : kind.getFields()) {
            ids.add(field.getInt(null));
        }
        return ids;
    }

    @Test
    public void everyIdResolvesToItsKindAndName() throws IllegalAccessException {
        for (Class<?> kind : R.class.getClasses()) {
            for (Field field : kind.getFields()) {
                // The expected name is rebuilt from the nested class name and the field name; for
                // example, field app_name in class string gives com.fensazo.app:string/app_name.
                assertEquals("com.fensazo.app:" + kind.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void valuesLoad() throws IllegalAccessException {
        for (int id : ids(R.string.class)) {
            assertFalse(res.getResourceName(id), res.getString(id).isEmpty());
        }
        assertEquals("₹", app.getString(R.string.rupee_symbol));
        assertTrue(res.getStringArray(R.array.Languages).length > 0);
        assertEquals(0xFF000000, app.getColor(R.color.black));
        // getDimension returns pixels, so the expected 24 holds only at the density the test runs
        // with.
        assertEquals(24, res.getDimension(R.dimen.icon_size), 0f);
    }

    @Test
    public void artFontsAndAnimationsLoad() throws IllegalAccessException {
        for (Class<?> kind : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
            for (int id : ids(kind)) {
                assertNotNull(res.getResourceName(id), app.getDrawable(id));
            }
        }
        for (int id : ids(R.font.class)) {
            assertNotNull(res.getResourceName(id), res.getFont(id));
        }
        assertNotNull(AnimationUtils.loadAnimation(app, R.anim.animatetext));
        assertNotNull(AnimationUtils.loadAnimation(app, R.anim.splashanimation));
    }

    @Test
    public void layoutsMenuAndXmlInflate() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(app);
        for (int id : ids(R.layout.class)) {
            // A null parent inflates each layout on its own, with no root to supply layout params.
            assertNotNull(res.getResourceName(id), inflater.inflate(id, null));
        }
        PopupMenu popup = new PopupMenu(app, new View(app));
        popup.inflate(R.menu.bottomnavigation_menu);
        Menu menu = popup.getMenu();
        // The two arrays are parallel and in menu order, because items are compared by index.
        int[] items = {R.id.home, R.id.mybids, R.id.passbook, R.id.funds, R.id.support};
        int[] titles = {R.string.home, R.string.MyBids, R.string.Passbook, R.string.Funds, R.string.Support};
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], menu.getItem(i).getItemId());
            assertEquals(app.getString(titles[i]), menu.getItem(i).getTitle().toString());
        }
        XmlResourceParser paths = res.getXml(R.xml.file_paths);
        int event;
        // The empty body only skips the start-of-document event, so the next event is the root
        // element.
        while ((event = paths.next()) == XmlPullParser.START_DOCUMENT) {
        }
        assertEquals(XmlPullParser.START_TAG, event);
        assertEquals("paths", paths.getName());
    }

    @Test
    public void everyStyleAppliesAsATheme() {
        int[] styles = {R.style.Theme_NewGames, R.style.NoActionBar, R.style.RobotoButtonStyle,
            R.style.Style_TextView, R.style.customTextTheme};
        int[] attributes = {android.R.attr.colorPrimary, android.R.attr.windowNoTitle, android.R.attr.fontFamily,
            android.R.attr.textColor, android.R.attr.textColor};
        String[] values = {"#ff6200ee", "true", "sans-serif", "#ff000000", "#ff000000"};
        for (int i = 0; i < styles.length; i++) {
            // A fresh theme for each style stops attributes applied by an earlier style from
            // answering for the next one.
            Resources.Theme theme = res.newTheme();
            theme.applyStyle(styles[i], true);
            TypedValue value = new TypedValue();
            // Following references lets coerceToString give the final literal, such as #ff000000,
            // rather than a reference.
            assertTrue(res.getResourceName(styles[i]), theme.resolveAttribute(attributes[i], value, true));
            assertEquals(res.getResourceName(styles[i]), values[i], value.coerceToString());
        }
    }

    @Test
    public void aLookupOfTheWrongKindFails() {
        // A string id requested as a color fails with NotFoundException instead of returning a
        // value.
        assertThrows(Resources.NotFoundException.class, () -> app.getColor(R.string.app_name));
    }
}
