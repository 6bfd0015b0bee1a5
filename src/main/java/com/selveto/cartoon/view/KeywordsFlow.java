/*
 * Scatters up to ten Comic entries across a FrameLayout as clickable text labels of random size
 * and position, and animates the change from one set to the next. Callers fill the list with
 * addItem and then call animateOut, which animates the current labels away and asks layoutItems
 * for a new set. layoutItems runs only once the view has a size, the list is non-empty and pending
 * is set; onGlobalLayout retries it whenever the size changes. Each label's tag is an int[4] of
 * left, top, text width and vertical distance from the centre.
 */
package com.selveto.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.R;

import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

public class KeywordsFlow extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
	Context context;

	/**
	 * Static, so all instances share them; every init call builds new ones, and buildAnimation
	 * adds them to each set.
	 */
	private static AlphaAnimation fadeIn,fadeOut;
	private static ScaleAnimation scaleDownIn,scaleUpOut;
	private static ScaleAnimation growIn,shrinkOut;
	private static Interpolator interpolator;
	/**
	 * Last size seen by onGlobalLayout; layoutItems does nothing while either is zero.
	 */
	private int width;
	private int height;
	private boolean pending;
	private Random random;
	/**
	 * Direction 1 gives in type 1 and out type 4, and direction 2 gives in 3 and out 2; any other
	 * direction keeps the previous pair, and the starting 0 builds a set with no animations.
	 */
	private int outType;
	private int inType;
	private Vector<Comic> list;
	private long lastTime;
	private long duration;
	private View.OnClickListener clickListener;
	

	public KeywordsFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public KeywordsFlow(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	/**
	 * tag holds left, top and width. Types 1 and 2 scale between 2 and 1 while moving from or to
	 * twice the offset of the label's horizontal middle and top from the centre; shift binds
	 * looser than plus and minus, so left 100, width 60 and centerX 240 give (100 + 30 - 240) << 1
	 * = -220. Types 3 and 4 grow from or shrink to nothing at the centre.
	 */
	private AnimationSet buildAnimation(int[] tag, int centerX, int centerY,
			int animationType) {
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(KeywordsFlow.interpolator);
		if(animationType == 1){
			animationSet.addAnimation(KeywordsFlow.fadeIn);
			animationSet.addAnimation(KeywordsFlow.scaleDownIn);
			animationSet.addAnimation(new TranslateAnimation(tag[0] + (tag[2] >> 1) - centerX << 1, 0.0F, tag[1] - centerY << 1, 0.0F));
		}else if(animationType == 2){
			animationSet.addAnimation(KeywordsFlow.fadeOut);
			animationSet.addAnimation(KeywordsFlow.scaleUpOut);
			animationSet.addAnimation(new TranslateAnimation(0.0F, tag[0] + (tag[2] >> 1) - centerX << 1, 0.0F, tag[1] - centerY << 1));
		}else if(animationType == 4){
			animationSet.addAnimation(KeywordsFlow.fadeOut);
			animationSet.addAnimation(KeywordsFlow.shrinkOut);
			animationSet.addAnimation(new TranslateAnimation(0.0F, -tag[0] + centerX, 0.0F, -tag[1] + centerY));
		}else if(animationType == 3){
			animationSet.addAnimation(KeywordsFlow.fadeIn);
			animationSet.addAnimation(KeywordsFlow.growIn);
			animationSet.addAnimation(new TranslateAnimation(-tag[0] + centerX, 0.0F, -tag[1] + centerY, 0.0F));
		}
		animationSet.setDuration(duration);
		return animationSet;
	}

	/**
	 * Exchange sort of the first count entries by tag[3], nearest to the centre first.
	 */
	private static void sortByDistance(LinkedList<TextView> views,
			int count) {
		for (int i = 0; i < count; i++) {
			for (int j = i + 1; j < count; j++) {
				if (((int[]) ((TextView) views.get(j)).getTag())[3] < ((int[]) ((TextView) views
						.get(i)).getTag())[3]) {
					TextView temp = (TextView) views.get(i);
					views.set(i, (TextView) views.get(j));
					views.set(j, temp);
				}
			}
		}
	}

	/**
	 * All views given lie on one side of the centre. Going outward, each label scans back for an
	 * earlier label on its side whose horizontal span overlaps its own; a gap to it, or to the
	 * centre if none overlaps, that is wider than minGap is partly closed by moving the label
	 * inward.
	 */
	private void layoutViews(LinkedList<TextView> views, int centerX,
			int centerY, int minGap) {
		int count = views.size();
		sortByDistance(views, count);
		int j = 0;
		
		while (true){
			int k = j;
            if(k >= count){  
            	return;
            }
            TextView view = (TextView) views.get(k);
			int[] tag = (int[]) view.getTag();
			int offsetY = tag[1] - centerY;
			int distance = Math.abs(offsetY);
			int prev = k - 1;
			int gap;
			
			// Look for an earlier view on the same side that overlaps horizontally
			while (true){
				if(prev >= 0){
					int[] prevTag = (int[]) ((TextView) views.get(prev)).getTag();
					int prevLeft = prevTag[0];
					int prevRight = prevLeft + prevTag[2];
					// A product of zero or less means the earlier label sits on the other side or
					// on the centre line.
					if((prevTag[1] - centerY) * offsetY <= 0){
						prev--;
						continue;
					}
					int left = tag[0];
					int right = tag[0] + tag[2];
					int overlaps = 0;
					if ((left >= prevLeft) && (left <= prevRight)) {
						overlaps = 1;
					} else if ((right >= prevLeft) && (right <= prevRight)) {
						overlaps = 1;
					} else if ((prevLeft >= left) && (prevLeft <= right)) {
						overlaps = 1;
					} else if ((prevRight >= left) && (prevRight <= right)) {
						overlaps = 1;
					}
					if (overlaps == 0) {
						prev--;
						continue;
					}
					gap = Math.abs(tag[1] - prevTag[1]);
					if (gap > minGap) {
						break;
					}
					if (distance > 0) {
						gap = 0;
						break;
					}
				}
				// Only reached once prev drops below zero, so the gap becomes the label's own
				// distance from the centre.
				gap = distance;
				break;
			}
			if (gap > minGap) {
				int excess = gap - minGap;
				// offsetY is never zero here, since a zero distance leaves a gap of 0. The shift
				// is signed toward the centre: minGap 40 and gap 100 give excess 60 and a shift of
				// 30 to 59.
				int shift = Math.max(random.nextInt(excess), excess >> 1) * offsetY / Math.abs(offsetY);
				tag[1] -= shift;
				tag[3] = Math.abs(tag[1] - centerY);
				// The moved label's distance changed, so the placed labels 0 to k are resorted.
				sortByDistance(views, k + 1);
			}
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// 51 is Gravity.TOP | Gravity.LEFT, so the margins act as absolute x and y.
			layoutParams.gravity = 51;
			layoutParams.leftMargin = tag[0];
			layoutParams.topMargin = tag[1];
			addView(view, layoutParams);
			view.startAnimation(buildAnimation(tag, centerX, centerY, this.inType));
			j = k + 1;
		}
	}

	private void init() {
		lastTime = 0;
		duration = 800L;
		random = new Random();
		list = new Vector<Comic>(10);
		getViewTreeObserver().addOnGlobalLayoutListener(this);
		interpolator = AnimationUtils.loadInterpolator(getContext(),
				android.R.anim.decelerate_interpolator);
		fadeIn = new AlphaAnimation(0.0F, 1.0F);
		fadeOut = new AlphaAnimation(1.0F, 0.0F);
		scaleDownIn = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F);
		scaleUpOut = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F);
		growIn = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
		shrinkOut = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F);
	}

	/**
	 * Returns true only when it builds a new set. Width and height are cut into one slot per item,
	 * and each label draws an x slot and a y slot without reuse: height 800 with 8 items gives
	 * stepY 100 and y slots 25, 125 up to 725. Labels on the centre line join the upper list.
	 */
	private boolean layoutItems() {
		if (width > 0 && height > 0 && list != null && list.size() > 0 && pending) {
			pending = false;
			lastTime = System.currentTimeMillis();
			int centerX = width >> 1;
			int centerY = height >> 1;
			int count = list.size();
			int stepX = width / count;
			int stepY = height / count;
			LinkedList<Integer> xSlots = new LinkedList<Integer>();
			LinkedList<Integer> ySlots = new LinkedList<Integer>();
			int index = 0;
			while (index < count) {
				xSlots.add(Integer.valueOf(index * stepX));
				ySlots.add(Integer.valueOf(index * stepY + (stepY >> 2)));
				index += 1;
			}
			LinkedList<TextView> upViews = new LinkedList<TextView>();
			LinkedList<TextView> downViews = new LinkedList<TextView>();
			int position = 0;
			
			while (true) {
				if (position >= count) {
					break;
				}
				String strText = list.get(position).getId();
				// The author string must parse as an integer, since it becomes the view id.
				int viewId = Integer.parseInt(list.get(position).getAuthor());
				random.nextInt(7864319);
				
				int[] tag = new int[4];
				tag[0] = ((Integer) xSlots.remove(random
						.nextInt(xSlots.size()))).intValue();
				tag[1] = ((Integer) ySlots.remove(random
						.nextInt(ySlots.size()))).intValue();
				int textSize = random.nextInt(5) + 14;
				
				TextView view = new TextView(getContext());
				view.setOnClickListener(clickListener);
				view.setText(strText);
				view.setTextColor(context.getResources().getColor(R.color.no_order_center));	
				view.setTextSize(2, textSize);
				view.setGravity(17);
				view.setId(viewId);

				int textWidth = (int) Math.ceil(view.getPaint().measureText(strText));
				int right = textWidth + tag[0];
				int limit = width - (stepX >> 1);
				
				// A label ending past width - stepX / 2 is pulled left: width 480, 8 items (stepX
				// 60) and text 120 at slot 360 end at 480, past 450, so left becomes 300 to 329. A
				// label in slot 0 moves in to between stepX / 3 and stepX - 1.
				if (right > limit) {
					tag[0] = (width - textWidth - stepX + random.nextInt(stepX >> 1));
				} else if (tag[0] == 0) {
					tag[0] = Math.max(random.nextInt(stepX), stepX / 3);
				}
				tag[2] = textWidth;
				tag[3] = Math.abs(tag[1] - centerY);
				view.setTag(tag);

				if (tag[1] > centerY)
					downViews.add(view);
				else
					upViews.add(view);
				position += 1;
			}
			layoutViews(upViews, centerX, centerY, stepY);
			layoutViews(downViews, centerX, centerY, stepY);
			return true;
		}
		return false;
	}

	public final void resetDuration() {
		duration = 800L;
	}

	public final void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Calls within duration of the last layout do nothing and return false. Children are visited
	 * last to first, so a removal does not shift those still to visit; every child must be a
	 * TextView. Children that are not GONE (8) get the out animation, and GONE ones are removed.
	 */
	public final boolean animateOut(int direction) {
		boolean result = false;
		if (System.currentTimeMillis() - lastTime > duration) {
			pending = true;
			if (direction == 1) {
				this.inType = 1;
				this.outType = 4;
			} else if (direction == 2) {
				this.inType = 3;
				this.outType = 2;
			}
			int i = getChildCount() - 1;
			while (true) {
				if (i >= 0) {
					TextView child = (TextView) getChildAt(i);
					if (child.getVisibility() != 8) {
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child
								.getLayoutParams();
						int[] position = new int[3];
						position[0] = layoutParams.leftMargin;
						position[1] = layoutParams.topMargin;
						position[2] = child.getWidth();
						AnimationSet animationSet = buildAnimation(
								position, width >> 1, height >> 1,
								this.outType);
						child.startAnimation(animationSet);
						animationSet
								.setAnimationListener(new KeywordHideAnimationListener(
										this, child));
					} else {
						removeView(child);
					}
					i--;
				} else {
					result = layoutItems();
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns false without adding once ten items are held.
	 */
	public final boolean addItem(Comic comic) {
		boolean added = false;
		if (list.size() < 10) {
			added = list.add(comic);
		}
		return added;
	}

	public final void clearItems() {
		list.clear();
	}

	public void onGlobalLayout() {
		int newWidth = getWidth();
		int newHeight = getHeight();
		if ((this.width != newWidth) || (this.height != newHeight)) {
			this.width = newWidth;
			this.height = newHeight;
			layoutItems();
		}
	}

}
