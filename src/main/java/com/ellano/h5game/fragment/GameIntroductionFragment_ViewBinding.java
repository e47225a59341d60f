/*
 * Butter Knife binding that fills GameIntroductionFragment's view fields from one inflated root:
 * three pictures, a description with an expand arrow, a join text and its row, five Opengameservie
 * rows, four Selectgame cells and four Newgamerecommend cells. Six of these views also get a
 * debounced listener that hands the tapped view to the fragment's single onViewClicked. unbind
 * nulls every field and detaches those six listeners, and it may run only once per binding.
 */
package com.ellano.h5game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.h5game.R;

/**
 * Binds GameIntroductionFragment's views and routes its six clickable views (the three pictures,
 * the description expand arrow, the join text and its row) to onViewClicked.
 */
public class GameIntroductionFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is caught.
   */
  private GameIntroductionFragment target;

  /**
   * These six fields keep the clickable views apart from the fragment's fields, because unbind
   * nulls those first and still needs a handle to remove each listener; views bound without a
   * listener get no such copy.
   */
  private View pic1View;

  private View pic2View;

  private View pic3View;

  private View descExpandView;

  private View joinQqGroupView;

  private View joinQqGroupLayoutView;

  /**
   * source must be the fragment's inflated root. Every lookup is required, so an id missing from
   * that layout, or a view of another type, throws IllegalStateException worded with the quoted
   * field text, and the constructor stops there.
   */
  @UiThread
  public GameIntroductionFragment_ViewBinding(final GameIntroductionFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup; each value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // Clickable views are found as plain View and then cast, so the one object serves the typed
    // field, the stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.gameintroduction_pic_1, "field 'gameintroductionPic1' and method 'onViewClicked'");
    // castView throws if the view found under this id is not an ImageView, naming the field from
    // the quoted text.
    target.gameintroductionPic1 = Utils.castView(view, R.id.gameintroduction_pic_1, "field 'gameintroductionPic1'", ImageView.class);
    pic1View = view;
    // A debounced listener ignores a further tap until the main thread has handled the first, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the tapped view, the only thing that tells onViewClicked which of the six sources
        // fired.
        target.onViewClicked(v);
      }
    });
    // Each picture gets its own listener instance, yet all three forward to the same method with
    // their own view.
    view = Utils.findRequiredView(source, R.id.gameintroduction_pic_2, "field 'gameintroductionPic2' and method 'onViewClicked'");
    target.gameintroductionPic2 = Utils.castView(view, R.id.gameintroduction_pic_2, "field 'gameintroductionPic2'", ImageView.class);
    pic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gameintroduction_pic_3, "field 'gameintroductionPic3' and method 'onViewClicked'");
    target.gameintroductionPic3 = Utils.castView(view, R.id.gameintroduction_pic_3, "field 'gameintroductionPic3'", ImageView.class);
    pic3View = view;
    // Third picture: same type check as the first two; the three listeners differ only in the view
    // they pass on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, unlike the three pictures, so taps on it are not routed to
    // onViewClicked.
    target.gameintroductionPicLayout = Utils.findRequiredViewAsType(source, R.id.gameintroduction_pic_layout, "field 'gameintroductionPicLayout'", LinearLayout.class);
    // Holds the description text; this text takes no taps, only the arrow bound next does.
    target.gameintroductionGameDesc = Utils.findRequiredViewAsType(source, R.id.gameintroduction_game_desc, "field 'gameintroductionGameDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gameintroduction_game_desc_expand, "field 'gameintroductionGameDescExpand' and method 'onViewClicked'");
    // The arrow's own view reaches onViewClicked, where the fragment can compare it with this
    // field or its id.
    target.gameintroductionGameDescExpand = Utils.castView(view, R.id.gameintroduction_game_desc_expand, "field 'gameintroductionGameDescExpand'", ImageView.class);
    descExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain TextView with no listener; the join text and the join row bound later carry the
    // clicks.
    target.gameintroductionGameQqgroud = Utils.findRequiredViewAsType(source, R.id.gameintroduction_game_qqgroud, "field 'gameintroductionGameQqgroud'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gameintroduction_game_joinqqgroud, "field 'gameintroductionGameJoinqqgroud' and method 'onViewClicked'");
    target.gameintroductionGameJoinqqgroud = Utils.castView(view, R.id.gameintroduction_game_joinqqgroud, "field 'gameintroductionGameJoinqqgroud'", TextView.class);
    joinQqGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Section container for the Opengameservie rows; the rows' dates and names come next, their
    // images, layouts and lines further down.
    target.gameintroductionSecitonOpengameservie = Utils.findRequiredViewAsType(source, R.id.gameintroduction_seciton_opengameservie, "field 'gameintroductionSecitonOpengameservie'", LinearLayout.class);
    // Rows 1 to 5 each take a date and a name here, in row order.
    target.gameintroductionOpengameservieDate1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_date1, "field 'gameintroductionOpengameservieDate1'", TextView.class);
    target.gameintroductionOpengameservieName1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_name1, "field 'gameintroductionOpengameservieName1'", TextView.class);
    target.gameintroductionOpengameservieDate2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_date2, "field 'gameintroductionOpengameservieDate2'", TextView.class);
    target.gameintroductionOpengameservieName2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_name2, "field 'gameintroductionOpengameservieName2'", TextView.class);
    target.gameintroductionOpengameservieDate3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_date3, "field 'gameintroductionOpengameservieDate3'", TextView.class);
    target.gameintroductionOpengameservieName3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_name3, "field 'gameintroductionOpengameservieName3'", TextView.class);
    target.gameintroductionOpengameservieDate4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_date4, "field 'gameintroductionOpengameservieDate4'", TextView.class);
    target.gameintroductionOpengameservieName4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_name4, "field 'gameintroductionOpengameservieName4'", TextView.class);
    target.gameintroductionOpengameservieDate5 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_date5, "field 'gameintroductionOpengameservieDate5'", TextView.class);
    target.gameintroductionOpengameservieName5 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_name5, "field 'gameintroductionOpengameservieName5'", TextView.class);
    // Selectgame section: cells 1 to 4 each bind an image and a title; only cell 1's layout is
    // bound inside this run, the other three come later.
    target.gameintroductionSectionSelectgame = Utils.findRequiredViewAsType(source, R.id.gameintroduction_section_selectgame, "field 'gameintroductionSectionSelectgame'", LinearLayout.class);
    target.gameintroductionSelectgameImage1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_image1, "field 'gameintroductionSelectgameImage1'", ImageView.class);
    target.gameintroductionSelectgameTitles1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_titles1, "field 'gameintroductionSelectgameTitles1'", TextView.class);
    target.gameintroductionSelectgameLayout1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_layout1, "field 'gameintroductionSelectgameLayout1'", LinearLayout.class);
    target.gameintroductionSelectgameImage2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_image2, "field 'gameintroductionSelectgameImage2'", ImageView.class);
    target.gameintroductionSelectgameTitles2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_titles2, "field 'gameintroductionSelectgameTitles2'", TextView.class);
    target.gameintroductionSelectgameImage3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_image3, "field 'gameintroductionSelectgameImage3'", ImageView.class);
    target.gameintroductionSelectgameTitles3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_titles3, "field 'gameintroductionSelectgameTitles3'", TextView.class);
    target.gameintroductionSelectgameImage4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_image4, "field 'gameintroductionSelectgameImage4'", ImageView.class);
    target.gameintroductionSelectgameTitles4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_titles4, "field 'gameintroductionSelectgameTitles4'", TextView.class);
    // Newgamerecommend section: four image and title pairs, with all four layouts bound further
    // down.
    target.gameintroductionSecitonNewgamerecommend = Utils.findRequiredViewAsType(source, R.id.gameintroduction_seciton_newgamerecommend, "field 'gameintroductionSecitonNewgamerecommend'", LinearLayout.class);
    target.gameintroductionNewgamerecommendImage1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_image1, "field 'gameintroductionNewgamerecommendImage1'", ImageView.class);
    target.gameintroductionNewgamerecommendTitle1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_title1, "field 'gameintroductionNewgamerecommendTitle1'", TextView.class);
    target.gameintroductionNewgamerecommendImage2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_image2, "field 'gameintroductionNewgamerecommendImage2'", ImageView.class);
    target.gameintroductionNewgamerecommendTitle2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_title2, "field 'gameintroductionNewgamerecommendTitle2'", TextView.class);
    target.gameintroductionNewgamerecommendImage3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_image3, "field 'gameintroductionNewgamerecommendImage3'", ImageView.class);
    target.gameintroductionNewgamerecommendTitle3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_title3, "field 'gameintroductionNewgamerecommendTitle3'", TextView.class);
    target.gameintroductionNewgamerecommendImage4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_image4, "field 'gameintroductionNewgamerecommendImage4'", ImageView.class);
    // Last of the four Newgamerecommend pairs; none of these views gets a listener.
    target.gameintroductionNewgamerecommendTitle4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_title4, "field 'gameintroductionNewgamerecommendTitle4'", TextView.class);
    // Five layouts, one for each Opengameservie row bound above.
    target.gameintroductionOpengameservieLayout1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_layout1, "field 'gameintroductionOpengameservieLayout1'", LinearLayout.class);
    target.gameintroductionOpengameservieLayout2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_layout2, "field 'gameintroductionOpengameservieLayout2'", LinearLayout.class);
    target.gameintroductionOpengameservieLayout3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_layout3, "field 'gameintroductionOpengameservieLayout3'", LinearLayout.class);
    target.gameintroductionOpengameservieLayout4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_layout4, "field 'gameintroductionOpengameservieLayout4'", LinearLayout.class);
    target.gameintroductionOpengameservieLayout5 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_layout5, "field 'gameintroductionOpengameservieLayout5'", LinearLayout.class);
    target.gameintroductionOpengameservieLine1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_line1, "field 'gameintroductionOpengameservieLine1'", FrameLayout.class);
    target.gameintroductionOpengameservieLine2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_line2, "field 'gameintroductionOpengameservieLine2'", FrameLayout.class);
    target.gameintroductionOpengameservieLine3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_line3, "field 'gameintroductionOpengameservieLine3'", FrameLayout.class);
    target.gameintroductionOpengameservieLine4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_line4, "field 'gameintroductionOpengameservieLine4'", FrameLayout.class);
    // Completes Selectgame layouts 2 to 4; with layout 1 above, each of the four cells has its
    // container.
    target.gameintroductionSelectgameLayout2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_layout2, "field 'gameintroductionSelectgameLayout2'", LinearLayout.class);
    target.gameintroductionSelectgameLayout3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_layout3, "field 'gameintroductionSelectgameLayout3'", LinearLayout.class);
    target.gameintroductionSelectgameLayout4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_selectgame_layout4, "field 'gameintroductionSelectgameLayout4'", LinearLayout.class);
    // Bound in the order 2, 3, 4, 1; each lookup stands alone, so the order has no effect.
    target.gameintroductionNewgamerecommendLayout2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_layout2, "field 'gameintroductionNewgamerecommendLayout2'", LinearLayout.class);
    target.gameintroductionNewgamerecommendLayout3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_layout3, "field 'gameintroductionNewgamerecommendLayout3'", LinearLayout.class);
    target.gameintroductionNewgamerecommendLayout4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_layout4, "field 'gameintroductionNewgamerecommendLayout4'", LinearLayout.class);
    target.gameintroductionNewgamerecommendLayout1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_newgamerecommend_layout1, "field 'gameintroductionNewgamerecommendLayout1'", LinearLayout.class);
    // The join row is the sixth clickable view; a tap on it and a tap on the join text both reach
    // onViewClicked, each with its own view.
    view = Utils.findRequiredView(source, R.id.gameintroduction_game_joinqqgroud_layout, "field 'gameintroductionGameJoinqqgroudLayout' and method 'onViewClicked'");
    target.gameintroductionGameJoinqqgroudLayout = Utils.castView(view, R.id.gameintroduction_game_joinqqgroud_layout, "field 'gameintroductionGameJoinqqgroudLayout'", LinearLayout.class);
    joinQqGroupLayoutView = view;
    // If any earlier lookup threw, the constructor has already stopped and this row never gets a
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Images 1 to 5 of the Opengameservie rows, bound last; the constructor returns only after
    // every lookup has succeeded.
    target.gameintroductionOpengameservieImage1 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_image1, "field 'gameintroductionOpengameservieImage1'", ImageView.class);
    target.gameintroductionOpengameservieImage2 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_image2, "field 'gameintroductionOpengameservieImage2'", ImageView.class);
    target.gameintroductionOpengameservieImage3 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_image3, "field 'gameintroductionOpengameservieImage3'", ImageView.class);
    target.gameintroductionOpengameservieImage4 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_image4, "field 'gameintroductionOpengameservieImage4'", ImageView.class);
    target.gameintroductionOpengameservieImage5 = Utils.findRequiredViewAsType(source, R.id.gameintroduction_opengameservie_image5, "field 'gameintroductionOpengameservieImage5'", ImageView.class);
  }

  /**
   * Reverses the constructor in two stages: the view fields first, then the six listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameIntroductionFragment target = this.target;
    // A second call throws here, because the first set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps access to the fragment for the clearing below.
    this.target = null;

    // Nulling every field drops the fragment's hold on the old view tree; any later use of these
    // fields throws NullPointerException rather than touching a detached view.
    target.gameintroductionPic1 = null;
    target.gameintroductionPic2 = null;
    target.gameintroductionPic3 = null;
    // Containers without listeners are cleared like any other field; they have no stored copy
    // below.
    target.gameintroductionPicLayout = null;
    target.gameintroductionGameDesc = null;
    target.gameintroductionGameDescExpand = null;
    target.gameintroductionGameQqgroud = null;
    target.gameintroductionGameJoinqqgroud = null;
    target.gameintroductionSecitonOpengameservie = null;
    target.gameintroductionOpengameservieDate1 = null;
    target.gameintroductionOpengameservieName1 = null;
    target.gameintroductionOpengameservieDate2 = null;
    target.gameintroductionOpengameservieName2 = null;
    target.gameintroductionOpengameservieDate3 = null;
    target.gameintroductionOpengameservieName3 = null;
    target.gameintroductionOpengameservieDate4 = null;
    target.gameintroductionOpengameservieName4 = null;
    target.gameintroductionOpengameservieDate5 = null;
    target.gameintroductionOpengameservieName5 = null;
    target.gameintroductionSectionSelectgame = null;
    target.gameintroductionSelectgameImage1 = null;
    target.gameintroductionSelectgameTitles1 = null;
    target.gameintroductionSelectgameLayout1 = null;
    target.gameintroductionSelectgameImage2 = null;
    target.gameintroductionSelectgameTitles2 = null;
    target.gameintroductionSelectgameImage3 = null;
    target.gameintroductionSelectgameTitles3 = null;
    target.gameintroductionSelectgameImage4 = null;
    target.gameintroductionSelectgameTitles4 = null;
    target.gameintroductionSecitonNewgamerecommend = null;
    target.gameintroductionNewgamerecommendImage1 = null;
    target.gameintroductionNewgamerecommendTitle1 = null;
    target.gameintroductionNewgamerecommendImage2 = null;
    target.gameintroductionNewgamerecommendTitle2 = null;
    target.gameintroductionNewgamerecommendImage3 = null;
    target.gameintroductionNewgamerecommendTitle3 = null;
    target.gameintroductionNewgamerecommendImage4 = null;
    target.gameintroductionNewgamerecommendTitle4 = null;
    // Row layouts, lines, the remaining cell layouts and the five images follow the same rule:
    // cleared only, with no listener to remove.
    target.gameintroductionOpengameservieLayout1 = null;
    target.gameintroductionOpengameservieLayout2 = null;
    target.gameintroductionOpengameservieLayout3 = null;
    target.gameintroductionOpengameservieLayout4 = null;
    target.gameintroductionOpengameservieLayout5 = null;
    target.gameintroductionOpengameservieLine1 = null;
    target.gameintroductionOpengameservieLine2 = null;
    target.gameintroductionOpengameservieLine3 = null;
    target.gameintroductionOpengameservieLine4 = null;
    target.gameintroductionSelectgameLayout2 = null;
    target.gameintroductionSelectgameLayout3 = null;
    target.gameintroductionSelectgameLayout4 = null;
    target.gameintroductionNewgamerecommendLayout2 = null;
    target.gameintroductionNewgamerecommendLayout3 = null;
    target.gameintroductionNewgamerecommendLayout4 = null;
    target.gameintroductionNewgamerecommendLayout1 = null;
    // Only the field is nulled here; the join row's listener is removed through
    // joinQqGroupLayoutView below.
    target.gameintroductionGameJoinqqgroudLayout = null;
    target.gameintroductionOpengameservieImage1 = null;
    target.gameintroductionOpengameservieImage2 = null;
    target.gameintroductionOpengameservieImage3 = null;
    target.gameintroductionOpengameservieImage4 = null;
    // All view fields are now null; only the six stored copies still point at views.
    target.gameintroductionOpengameservieImage5 = null;

    // The listeners are removed through the stored copies, since the fragment's fields were nulled
    // above; each listener captures target, so one left attached would keep the fragment alive
    // through its old view.
    pic1View.setOnClickListener(null);
    // Nulled right after detaching, so this binding holds no view once unbind returns.
    pic1View = null;
    // Each pair detaches first and then drops the view, since the stored copy is the last handle
    // on it here.
    pic2View.setOnClickListener(null);
    pic2View = null;
    pic3View.setOnClickListener(null);
    pic3View = null;
    descExpandView.setOnClickListener(null);
    descExpandView = null;
    joinQqGroupView.setOnClickListener(null);
    joinQqGroupView = null;
    // Last stored view; after this line the binding refers to no bound view.
    joinQqGroupLayoutView.setOnClickListener(null);
    joinQqGroupLayoutView = null;
  }
}
