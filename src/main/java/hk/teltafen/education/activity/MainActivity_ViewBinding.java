/*
 * Connects MainActivity to its layout. The two-argument constructor looks up each required view
 * under source, stores the four tab layouts and the pager in the activity's fields, keeps the five
 * clickable views in its own fields, and attaches a listener object to each. unbind undoes this
 * once: it clears target, nulls the activity's view fields, and detaches every listener. A second
 * unbind throws IllegalStateException.
 */
package hk.teltafen.education.activity;

import listener.MainTabClickListener;
import listener.RecommendTabClickListener;
import listener.TrainingTabClickListener;
import listener.MineTabClickListener;
import listener.PublishClickListener;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;
import hk.teltafen.education.widget.TabViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View viewTabMain;

  public View viewTabTraining;

  public View viewTabRecommend;

  public View viewTabMine;

  public View viewPublish;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as source, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", TabViewPager.class);
    View view;
    // The description string appears in the exception message when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tab_main_view, "field 'tabMainView' and method 'tabNavigationButton'");
    target.tabMainView = Utils.castView(view, R.id.tab_main_view, "field 'tabMainView'", RelativeLayout.class);
    viewTabMain = view;
    view.setOnClickListener(new MainTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tab_recommend_view, "field 'tabRecommendView' and method 'tabNavigationButton'");
    target.tabRecommendView = Utils.castView(view, R.id.tab_recommend_view, "field 'tabRecommendView'", RelativeLayout.class);
    viewTabRecommend = view;
    view.setOnClickListener(new RecommendTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tab_training_view, "field 'tabTrainingView' and method 'tabNavigationButton'");
    target.tabTrainingView = Utils.castView(view, R.id.tab_training_view, "field 'tabTrainingView'", RelativeLayout.class);
    viewTabTraining = view;
    view.setOnClickListener(new TrainingTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tab_mine_view, "field 'tabMineView' and method 'tabNavigationButton'");
    target.tabMineView = Utils.castView(view, R.id.tab_mine_view, "field 'tabMineView'", RelativeLayout.class);
    viewTabMine = view;
    view.setOnClickListener(new MineTabClickListener(this, target));
    // The publish button only gets a listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.publish_button, "method 'tabNavigationButton'");
    viewPublish = view;
    view.setOnClickListener(new PublishClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the next line, so this check is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabMainView = null;
    target.tabRecommendView = null;
    target.tabTrainingView = null;
    target.tabMineView = null;

    // Each listener was built with this binding and the activity, so detaching them stops the
    // views from holding those references.
    viewTabMain.setOnClickListener(null);
    viewTabMain = null;
    viewTabRecommend.setOnClickListener(null);
    viewTabRecommend = null;
    viewTabTraining.setOnClickListener(null);
    viewTabTraining = null;
    viewTabMine.setOnClickListener(null);
    viewTabMine = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
