/*
 * Robolectric tests on SDK 33 check that the app's generated resource IDs match what the manifest,
 * a custom view's styleable attributes and Android's name lookup report. Every test reads the one
 * application context and its Resources, and the tests share no other state and need no call
 * order.
 */
package com.syrefen.games.jungle.bird.hunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void launcherAndPlayServicesReadTheManifest() throws Exception {
    ApplicationInfo info = context.getPackageManager()
        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.drawable.app_banner, info.banner);
    assertEquals(R.style.UnityThemeSelector, info.theme);
    assertEquals(context.getString(R.string.app_name),
        info.loadLabel(context.getPackageManager()).toString());
    // The -1 default makes a missing meta-data entry fail, unless the integer resource is itself
    // -1.
    assertEquals(resources.getInteger(R.integer.google_play_services_version),
        info.metaData.getInt("com.google.android.gms.version", -1));
  }

  @Test
  public void loadingImageViewReadsItsAttributes() {
    TypedArray array = context.obtainStyledAttributes(
        Robolectric.buildAttributeSet()
            .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
            .addAttribute(R.attr.imageAspectRatio, "1.5")
            .addAttribute(R.attr.circleCrop, "true")
            .build(),
        R.styleable.LoadingImageView);
    // The test expects the enum name adjust_height to resolve to 2; the -1 default fails an
    // unknown name.
    assertEquals(2, array.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
    // A zero delta demands an exact match, which holds because 1.5 is exactly representable as a
    // float.
    assertEquals(1.5f, array.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0f), 0f);
    assertTrue(array.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
  }

  @Test
  public void everyIdOfBothRClassesNamesItsResource() throws Exception {
    for (Class<?> r : new Class<?>[] {R.class, com.syrefen.games.jungle.bird.hunt.resources.R.class}) {
      for (Class<?> type : r.getClasses()) {
        // Styleable fields are int arrays and attribute indices rather than resource IDs, so
        // getIdentifier would not match them.
        if (type.getSimpleName().equals("styleable")) continue;
        for (Field field : type.getFields()) {
          // IDs from both R classes are looked up under this app's package name, so both must
          // resolve there; field.toString() names any field that fails.
          assertEquals(field.toString(), field.getInt(null), resources.getIdentifier(
              field.getName(), type.getSimpleName(), context.getPackageName()));
        }
      }
    }
  }
}
