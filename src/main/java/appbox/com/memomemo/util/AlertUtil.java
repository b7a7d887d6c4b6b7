/*
 * Builds AlertDialogs in the Holo light theme with one or two buttons and shows them at once. The
 * overloads differ in whether the title, message and button labels are given as resource ids or as
 * strings. Nothing is returned, so a shown dialog can be closed only through the DialogInterface
 * passed to its listeners or by the platform.
 */
package appbox.com.memomemo.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import appbox.com.memomemo.R;

/**
 * The Builder constructor that takes a theme needs API level 11; this annotation turns off lint's
 * check for it.
 */
@SuppressLint("NewApi")
public class AlertUtil {
	/**
	 * The left label and listener become the positive button and the right ones the negative, so
	 * where each appears on screen follows the platform's button order.
	 */
	public static void twoButtonAlert(Context context, int title, String msg, int btnText_l, OnClickListener di_l, int btnText_r, OnClickListener di_r){		 		
		AlertDialog.Builder alert = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		alert.setTitle(title);
		alert.setIcon(R.drawable.icon);
		alert.setPositiveButton(btnText_l, di_l);
		alert.setNegativeButton(btnText_r, di_r);
		alert.setMessage(msg);
		alert.show();
	}
	
	public static void twoButtonAlert(Context context, int icon, String title, String msg, int btnText_l, OnClickListener di_l, int btnText_r, OnClickListener di_r){		 		
		AlertDialog.Builder alert = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		alert.setTitle(title);
		alert.setPositiveButton(btnText_l, di_l);
		alert.setNegativeButton(btnText_r, di_r);
		alert.setMessage(msg);
		alert.show();
	}
	
	/**
	 * This overload, the one ListAdapter's delete confirmation uses, shows the launcher icon from
	 * mipmap; the other overloads with an icon use drawables.
	 */
	public static void twoButtonAlert(Context context, int title, int msg, int btnText_l, OnClickListener di_l, int btnText_r, OnClickListener di_r){		 		
		AlertDialog.Builder alert = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		alert.setTitle(title);
		alert.setIcon(R.mipmap.ic_launcher);
		alert.setPositiveButton(btnText_l, di_l);
		alert.setNegativeButton(btnText_r, di_r);
		alert.setMessage(msg);
		alert.show();
	}
	
	/**
	 * Labels are given as plain strings, for callers whose button text is built at runtime rather
	 * than taken from resources.
	 */
	public static void twoButtonAlert(Context context, int title, int msg, String btnText_l, OnClickListener di_l, String btnText_r, OnClickListener di_r){		 		
		AlertDialog.Builder alert = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		alert.setTitle(title);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setPositiveButton(btnText_l, di_l);
		alert.setNegativeButton(btnText_r, di_r);
		alert.setMessage(msg);
		alert.show();
	}
	
	/**
	 * Has only a positive button; because the dialog is cancelable by default, back or a tap
	 * outside it closes it without calling di_l.
	 */
	public static void oneButtonAlert(Context context, int title, int msg, int btnText_l, OnClickListener di_l){
		AlertDialog.Builder alert = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		alert.setTitle(title);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setPositiveButton(btnText_l, di_l);
		alert.setMessage(msg);
		alert.show();		
	}
	
}
