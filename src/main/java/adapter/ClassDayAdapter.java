package adapter;

import android.content.Context;

import hk.teltafen.education.http.bean.ClassData;

/**
 * The strip of an institution's classes on the class detail; the selected one is highlighted.
 */
public class ClassDayAdapter extends TabStripAdapter<ClassData> {

    public ClassDayAdapter(Context context) {
        super(context);
    }

    @Override
    public String nameOf(ClassData item) {
        return item.getName();
    }
}
