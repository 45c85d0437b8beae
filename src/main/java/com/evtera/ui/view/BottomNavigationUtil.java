package com.evtera.ui.view;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

import com.evtera.logging.AppLogger;

import java.lang.reflect.Field;

public class BottomNavigationUtil {

	private static final AppLogger LOG = new AppLogger(AppLogger.LogSource.UI_VIEW, BottomNavigationUtil.class);

	/**
	 * Disables shift mode for BottomNavigationView items.
	 *
	 * @param view the view itself
	 */
	public static void disableShiftMode(BottomNavigationView view) {
		// This assumes the first child is the menu view. A different child type throws a
		// ClassCastException, which is not caught here.
		BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
		// Design 28 keeps the shift setting as the label visibility mode: always show labels.
		view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
		try {
			// Private field of the design library. If it is renamed, the error is logged and the
			// items keep shifting.
			Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
			shiftingMode.setAccessible(true);
			shiftingMode.setBoolean(menuView, false);
			// Restores the field's original accessibility.
			shiftingMode.setAccessible(false);
			for (int i = 0; i < menuView.getChildCount(); i++) {
				BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
				item.setShifting(false);
				// set once again checked value, so view will be updated
				item.setChecked(item.getItemData().isChecked());
			}
		} catch (NoSuchFieldException | IllegalAccessException e) {
			LOG.error(e);
		}
	}
}
