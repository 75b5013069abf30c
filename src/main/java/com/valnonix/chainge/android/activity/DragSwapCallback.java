/*
 * Lets the user reorder phrase words on the check phrase screen by long-press dragging slots in a
 * RecyclerView. Each move swaps neighbouring entries in the activity's words list so its order
 * follows the dragged item, then reports the move to slotAdapter; swiping is off because no swipe
 * flags are given. A held item gets a highlight colour and a short vibration, and on release its
 * slot background is restored and the adapter is fully rebound.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;

import android.os.Vibrator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

class DragSwapCallback extends ItemTouchHelper.Callback {
 final CheckPhraseActivityOLD activity;
 
 DragSwapCallback(final CheckPhraseActivityOLD activity) {
   this.activity = activity;
 }
 
 @Override
 public boolean isLongPressDragEnabled() {
   return true;
 }
 
 @Override
 public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
 
 @Override
 public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
   // Action state 0 is idle, so the highlight and 70 ms vibration happen only when a drag starts,
   // not on release.
   if (actionState != 0) {
     viewHolder.itemView.setBackgroundColor(this.activity.getColor(R.color.refresh_background));
     Vibrator vibrator = this.activity.getSystemService(Vibrator.class);
     vibrator.vibrate(70L);
   } 
   super.onSelectedChanged(viewHolder, actionState);
 }
 
 @Override
 public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
   int fromPosition = viewHolder.getAdapterPosition();
   int toPosition = target.getAdapterPosition();
   // Stepwise swaps shift every word in between by one instead of exchanging only the ends;
   // dragging from 1 to 3 swaps 1 with 2, then 2 with 3, so the dragged word ends at 3 and the old
   // words at 2 and 3 move to 1 and 2.
   if (fromPosition < toPosition) {
     for (int k = fromPosition; k < toPosition; k++) {
       Collections.swap(this.activity.words, k, k + 1);
     } 
   } else {
     for (int k = fromPosition; k > toPosition; k--) {
       Collections.swap(this.activity.words, k, k - 1);
     } 
   } 
   this.activity.slotAdapter.notifyItemMoved(fromPosition, toPosition);
   return true;
 }
 
 @Override
 public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
   // Grids drag in all four directions, lists only up and down
   int dragFlags;
   if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
     // The values are ItemTouchHelper direction bits, UP 1, DOWN 2, LEFT 4 and RIGHT 8, so 15 is
     // all four and 3 is UP plus DOWN; other layout managers get 0 and cannot drag.
     dragFlags = 15;
   } else {
     dragFlags = 0;
     if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
       dragFlags = 3; 
   } 
   return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
 }
 
 @Override
 public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
   super.clearView(recyclerView, viewHolder);
   viewHolder.itemView.setBackground(this.activity.getDrawable(R.drawable.bg_phrase_slot));
   // The full rebind after the drop refreshes every slot, since the drag itself only moved views.
   this.activity.slotAdapter.notifyDataSetChanged();
 }
}
