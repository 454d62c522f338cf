/*
 * Finds every compiled *Binding class in the databinding package by listing the class-path
 * directories for that package. Each class is loaded by name and its static
 * inflate(LayoutInflater) is called reflectively with an inflater themed by AppTheme. Failures are
 * collected rather than stopping the test at the first one, so a single run reports every broken
 * layout.
 */
package com.jf.sidemenu2.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.jf.sidemenu2.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every view-binding class inflates its layout through its own inflate(LayoutInflater), so each
 * layout holds every view its bind() looks up, with the class it expects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
  private static final String PATH = "com/jf/sidemenu2/databinding";

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // Wraps the application in AppTheme, so theme attributes used by layouts resolve against it.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    Set<String> names = new TreeSet<>();
    // getResources may return several locations for the package, and new File(url.toURI()) expects
    // each one to be a directory on disk; the TreeSet removes duplicate names and keeps a stable
    // sorted order.
    for (URL url : Collections.list(getClass().getClassLoader().getResources(PATH))) {
      names.addAll(Arrays.asList(new File(url.toURI()).list((d, n) -> n.endsWith("Binding.class"))));
    }
    List<String> failures = new ArrayList<>();
    int count = 0;
    for (String name : names) {
      Class<?> cls = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
      // A class without this method throws NoSuchMethodException out of the test; it is not
      // collected as a failure.
      Method inflate = cls.getMethod("inflate", LayoutInflater.class);
      count++;
      try {
        // The method is static, so the target is null; exceptions thrown inside inflate arrive
        // wrapped and are recorded with their cause.
        inflate.invoke(null, inflater);
      } catch (InvocationTargetException e) {
        failures.add(cls.getSimpleName() + ": " + e.getCause());
      }
    }
    // Stops the test from passing with nothing checked when the scan finds no classes.
    assertTrue("no binding classes found", count > 0);
    assertTrue(count + " bindings, failed:\n" + String.join("\n", failures), failures.isEmpty());
  }
}
