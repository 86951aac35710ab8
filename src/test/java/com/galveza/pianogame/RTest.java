/*
 * Robolectric tests that load the app in a simulated Android runtime and check the manifest's
 * application attributes. They also check that every generated resource id maps back to its named
 * entry, which styles are translucent, and that the AdsAttrs styleable reads values from a built
 * attribute set.
 */
package com.galveza.pianogame;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void appStartsFromManifest() {
        var info = app.getApplicationInfo();
        assertEquals("com.galveza.pianogame", info.packageName);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void everyIdFindsItsResource() throws Exception {
        for (var type : R.class.getClasses()) {
            // Styleable fields include int arrays rather than single resource ids, so reading them
            // with getInt would fail.
            if (type == R.styleable.class) continue;
            for (var field : type.getFields()) {
                // Entry names may contain dots where R field names use underscores, so an entry
                // "a.b" must match field a_b.
                assertEquals(field.getName(), res.getResourceEntryName(field.getInt(null)).replace('.', '_'));
            }
        }
        assertEquals(1, res.getInteger(R.integer.google_play_services_version));
        assertNotNull(res.getDrawable(R.drawable.app_banner, null));
        for (var field : R.style.class.getFields()) {
            var theme = res.newTheme();
            theme.applyStyle(field.getInt(null), true);
            var a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
            // Only UnityThemeSelector should read as non-translucent, and false is the default
            // when a style leaves the attribute unset.
            assertEquals(field.getInt(null) != R.style.UnityThemeSelector, a.getBoolean(0, false));
        }
        assertThrows(Resources.NotFoundException.class, () -> res.getString(0x7f040009));
    }

    @Test
    public void adViewReadsAdsAttrs() {
        var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, "unit")
                .addAttribute(R.attr.adSizes, "BANNER").build(), R.styleable.AdsAttrs);
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSizes));
        // adSize was not added to the attribute set, so its slot reads null.
        assertNull(a.getString(R.styleable.AdsAttrs_adSize));
    }
}
