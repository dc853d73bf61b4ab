/*
 * Tracks open activities in a list that screens add themselves to and remove themselves from.
 * Activities can then be found or finished by their fully qualified class name. Each activity is
 * held at most once. The finishing methods drop an activity from the list before calling finish().
 */
package manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, so that some can be finished by class name.
 */
public class ActivityManager {
    public static ActivityManager instance;

    public final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean hasActivity(String className) {
        for (Activity activity : activities) {
            // getName() is the fully qualified name (package plus class), so a simple class name
            // never matches.
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public void finishActivity(String className) {
        // Every activity of that class is finished, not only the first. The copy lets the loop
        // remove from the list while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllExcept(String className) {
        // Only activities whose class name equals className are kept. If the name matches none of
        // them, every tracked activity is finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getName().equals(className)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
