/*
 * Reads a string entry from the application's manifest meta-data.
 */
package org.lanlavia.guess.song.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestMetaData { 

	/**
	 * Returns null when the context or name is null, when the package lookup fails, when there is
	 * no meta-data, or when the key has no String value, because Bundle.getString returns null on
	 * a missing key or wrong type.
	 */
	public static String getMetaDataValue(Context context, String name) { 
		Object value = null; 

		if ((context != null) && (name != null)) { 
			try { 
				PackageManager packageManager = context.getPackageManager(); 
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo( 
						context.getPackageName(), PackageManager.GET_META_DATA); 

				Bundle metaData = (applicationInfo != null) ? applicationInfo.metaData : null; 
				if (metaData != null) { 
					value = metaData.getString(name); 
				} 
			} catch (PackageManager.NameNotFoundException e) { 
			} 
		} 
		return value == null ? null : value.toString(); 
	} 
}
