/*
 * Saves a list of strings in a named private SharedPreferences file, as a count under listName and
 * each item under listName followed by its index; loadStringList reads the count back and then
 * each item in order.
 */
package com.dalsaza.umgg.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 存储List 到sharedpreferences xml
 */
public class SharedPrefsListUtil {

	public static void saveStringList(Context context, String spFileName, String listName, List<String> stringList) {
		// A null or empty list writes nothing, so any list saved earlier under the same name stays
		// and still loads.
		if (stringList == null || stringList.size() < 1) {
			return;
		}
		int size = stringList.size();
		SharedPreferences pref = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Example: listName "tags" with ["a", "b"] stores tags=2, tags0="a" and tags1="b". A
		// shorter list saved later leaves the old higher-index keys in place, but the new count
		// stops the load before them.
		editor.putInt(listName, size);
		for (int i = 0; i < size; i++) {
			editor.putString(listName + i, stringList.get(i));
		}
		editor.commit();
	}

	public static List<String> loadStringList(Context context, String spFileName, String listName) {
		SharedPreferences pref = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
		List<String> stringList = new ArrayList<String>();
		int size = pref.getInt(listName, 0);
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				// A missing item comes back as an empty string, so the result always has exactly
				// size entries; with no saved count the list is empty.
				stringList.add(pref.getString(listName + i, ""));
			}
		}
		return stringList;
	}

}
