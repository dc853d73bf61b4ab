/*
 * Click listener for the Main tab. It hands the tapped view to MainActivity's tabNavigationButton,
 * the same call MineTabClickListener and MainPageChangeListener make.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.MainActivity;
import hk.teltafen.education.activity.MainActivity_ViewBinding;

/**
 * The main screen's Main tab (bound by MainActivity_ViewBinding).
 */
public class MainTabClickListener implements View.OnClickListener {
    public final MainActivity_ViewBinding binding;
    public final MainActivity target;

    public MainTabClickListener(MainActivity_ViewBinding binding, MainActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The tapped view itself is passed, so the activity works out which tab it is from that
        // view.
        target.tabNavigationButton(view);
    }
}
