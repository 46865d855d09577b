/*
 * Binds the lay_table_view layout: a ConstraintLayout root holding three ObservableScrollView
 * panes, a SwipeRefreshLayout, three LinearLayout panels, a Group and three recycler lists, one of
 * them a BaseRecyclerView. bind finds all eleven children by id, stops at the first one absent and
 * throws naming it; otherwise it returns a holder with every reference set. The inflate overloads
 * produce the view tree and pass it to bind, and getRoot hands back the ConstraintLayout.
 */
package com.welratec.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.R;
import com.welratec.report.overview.widget.BaseRecyclerView;
import com.welratec.report.overview.widget.ObservableScrollView;

/**
 * Each public field is non-null once construction succeeds, since bind calls the constructor only
 * after all eleven lookups returned a view.
 */
public final class LayTableViewBinding implements ViewBinding {
   public final ObservableScrollView bottomView;
   public final Group groupCheckbox;
   public final ObservableScrollView hsMain;
   public final LinearLayout leftBottomView;
   public final LinearLayout leftTopView;
   public final RecyclerView leftViews;
   public final BaseRecyclerView recyclerView;
   public final RecyclerView rvCheckbox;
   /**
    * rootView is kept private and reached through getRoot, which returns it typed as
    * ConstraintLayout.
    */
   private final ConstraintLayout rootView;
   public final SwipeRefreshLayout swipeRefresh;
   public final ObservableScrollView titleView;
   public final LinearLayout viewTopCheckbox;

   private LayTableViewBinding(ConstraintLayout rootView, ObservableScrollView bottomView, Group groupCheckbox, ObservableScrollView hsMain, LinearLayout leftBottomView, LinearLayout leftTopView, RecyclerView leftViews, BaseRecyclerView recyclerView, RecyclerView rvCheckbox, SwipeRefreshLayout swipeRefresh, ObservableScrollView titleView, LinearLayout viewTopCheckbox) {
      this.rootView = rootView;
      this.bottomView = bottomView;
      this.groupCheckbox = groupCheckbox;
      this.hsMain = hsMain;
      this.leftBottomView = leftBottomView;
      this.leftTopView = leftTopView;
      this.leftViews = leftViews;
      this.recyclerView = recyclerView;
      this.rvCheckbox = rvCheckbox;
      this.swipeRefresh = swipeRefresh;
      this.titleView = titleView;
      this.viewTopCheckbox = viewTopCheckbox;
   }

   /**
    * The eleven lookups run in the order bottomView, groupCheckbox, hs_main, left_bottom_view,
    * left_top_view, leftViews, recyclerView, rvCheckbox, swipe_refresh, titleView,
    * viewTopCheckbox, each nested in the previous success. missingId is assigned before every
    * lookup, so when control leaves the nest it holds the id of the first null. For example, if
    * the first four exist but left_top_view does not, missingId is R.id.left_top_view and the
    * message carries its resource name.
    */
   public static LayTableViewBinding bind(View view) {
      // Tracks the id of the first required view that is missing
      int missingId = R.id.bottomView;
      ObservableScrollView bottomView = (ObservableScrollView)view.findViewById(missingId);
      if (bottomView != null) {
         missingId = R.id.groupCheckbox;
         Group groupCheckbox = (Group)view.findViewById(missingId);
         if (groupCheckbox != null) {
            missingId = R.id.hs_main;
            ObservableScrollView hsMain = (ObservableScrollView)view.findViewById(missingId);
            if (hsMain != null) {
               missingId = R.id.left_bottom_view;
               LinearLayout leftBottomView = (LinearLayout)view.findViewById(missingId);
               if (leftBottomView != null) {
                  missingId = R.id.left_top_view;
                  LinearLayout leftTopView = (LinearLayout)view.findViewById(missingId);
                  if (leftTopView != null) {
                     missingId = R.id.leftViews;
                     RecyclerView leftViews = (RecyclerView)view.findViewById(missingId);
                     if (leftViews != null) {
                        missingId = R.id.recyclerView;
                        BaseRecyclerView recyclerView = (BaseRecyclerView)view.findViewById(missingId);
                        if (recyclerView != null) {
                           missingId = R.id.rvCheckbox;
                           RecyclerView rvCheckbox = (RecyclerView)view.findViewById(missingId);
                           if (rvCheckbox != null) {
                              missingId = R.id.swipe_refresh;
                              SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)view.findViewById(missingId);
                              if (swipeRefresh != null) {
                                 missingId = R.id.titleView;
                                 ObservableScrollView titleView = (ObservableScrollView)view.findViewById(missingId);
                                 if (titleView != null) {
                                    missingId = R.id.viewTopCheckbox;
                                    LinearLayout viewTopCheckbox = (LinearLayout)view.findViewById(missingId);
                                    if (viewTopCheckbox != null) {
                                       // The root is cast to ConstraintLayout only here, after all
                                       // children are found; a root of another type throws
                                       // ClassCastException instead of the missing-view exception.
                                       return new LayTableViewBinding((ConstraintLayout)view, bottomView, groupCheckbox, hsMain, leftBottomView, leftTopView, leftViews, recyclerView, rvCheckbox, swipeRefresh, titleView, viewTopCheckbox);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its package:type/entry form for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LayTableViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Layout parameters come from parent because it is passed to the inflater. Attaching is
    * deferred to addView so that bind always receives the inflated root itself rather than the
    * parent.
    */
   public static LayTableViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.lay_table_view, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
