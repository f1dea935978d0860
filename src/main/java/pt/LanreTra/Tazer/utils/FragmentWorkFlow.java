/*
 * Static helpers that add or replace a fragment in a container through the hosting activity's
 * support FragmentManager, tagging it with its class name and optionally pushing the transaction
 * on the back stack. The shorter overloads default the container to R.id.fragment_content and
 * delegate to the fuller ones.
 */
package pt.LanreTra.Tazer.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import pt.LanreTra.Tazer.R;

public class FragmentWorkFlow {

	private static final String TAG = FragmentWorkFlow.class.getSimpleName();

	public static void addFragment(FragmentActivity activity, Fragment fragment) {
		addFragment(activity, R.id.fragment_content, fragment);
	}

	public static void replaceFragment(FragmentActivity activity, Fragment fragment) {
		replaceFragment(activity, R.id.fragment_content, fragment);
	}

	public static void addFragment(FragmentActivity activity, Fragment fragment, Boolean addToBackStack, String timeLine) {
		addFragment(activity, R.id.fragment_content, fragment, addToBackStack, timeLine);
	}

	public static void replaceFragment(FragmentActivity activity, Fragment fragment, Boolean addToBackStack, String timeLine) {
		replaceFragment(activity, R.id.fragment_content, fragment, addToBackStack, timeLine);
	}

	public static void addFragment(FragmentActivity activity, int idLayoutFragmentContainerView, Fragment fragment) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The tag is the fragment's full class name, so
		// findFragmentByTag(SomeFragment.class.getName()) finds it, and two added fragments of one
		// class share that tag; add keeps whatever the container already shows.
		transaction.add(idLayoutFragmentContainerView, fragment, fragment.getClass().getName());
		// commit() schedules the transaction to run later on the main thread and throws
		// IllegalStateException if the activity has already saved its state.
		transaction.commit();
	}

	public static void replaceFragment(FragmentActivity activity, int idLayoutFragmentContainerView, Fragment fragment) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes the fragments currently added to that container before adding this one.
		transaction.replace(idLayoutFragmentContainerView, fragment, fragment.getClass().getName());
		transaction.commit();
	}

	public static void addFragment(FragmentActivity activity, int idLayoutFragmentContainerView, Fragment fragment, Boolean addToBackStack, String timeLine) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(idLayoutFragmentContainerView, fragment, fragment.getClass().getName());
		// addToBackStack is unboxed here, so it must not be null; with true, Back undoes this
		// transaction and timeLine names the entry for popBackStack(name, flags).
		if (addToBackStack) {
			transaction.addToBackStack(timeLine);
		}
		transaction.commit();
	}

	public static void replaceFragment(FragmentActivity activity, int idLayoutFragmentContainerView, Fragment fragment, Boolean addToBackStack, String timeLine) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(idLayoutFragmentContainerView, fragment, fragment.getClass().getName());
		if (addToBackStack) {
			transaction.addToBackStack(timeLine);
		}
		transaction.commit();
	}
}
