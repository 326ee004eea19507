/*
 * Feeds an ExpandableListView with group titles from a string array and child rows from a map
 * keyed by group position, where each child string holds a display title and a raw resource name
 * joined by a hyphen. Group rows show the title with one of six fixed icons; child rows show a
 * numbered title and a play image. Tapping a child's image stores its text in the static
 * RingCollectionsActivity.childText, redraws the list so that row gets the selected background,
 * resolves the raw resource by reflection and plays it through the shared player. Expand and
 * collapse events are mirrored into groupStatus.
 */
package com.cz.rings;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public class ExpandableAdapter extends BaseExpandableListAdapter{
	private String[] mGroup;
	/**
	 * Keyed by group position from 0 upward; every group index needs an entry, because getChild,
	 * getChildrenCount and getChildView index the returned array directly.
	 */
	private HashMap<Integer, String[]> mChild;
	private Activity context;
	/**
	 * Tracks which groups are expanded; it is sized to mGroup in the constructor, and
	 * setGroupStatus replaces it wholesale.
	 */
	private boolean[] groupStatus;
	private RingMediaPlayer mPlay;
	public static int mStatus;
	public String[] suffix;
	/**
	 * Group icons indexed by group position, so only group positions 0 to 5 can be drawn.
	 */
	private int[] mResource = new int[]{R.drawable.t001,R.drawable.t002,R.drawable.t003,R.drawable.t004,R.drawable.t005,R.drawable.t006};
	
	public ExpandableAdapter(Activity context,String[] group,HashMap<Integer, 
			String[]> child,RingMediaPlayer ringPlay){
		this.context = context;
		mGroup = group;
		mChild = child;
		// One flag per group, all false (collapsed) at construction.
		groupStatus = new boolean[mGroup.length];
		mPlay = ringPlay;
	}
	
	public boolean[] getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(boolean[] groupStatus) {
		this.groupStatus = groupStatus;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChild.get(groupPosition)[childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,boolean isLastChild, 
			View convertView, ViewGroup parent) {
		
		GroupViewHolder holder = null;
		// Reuses a recycled row when one is passed in; the holder kept as its tag saves repeated
		// findViewById calls, and child rows reuse GroupViewHolder for child_name and test_image.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_child, null);
			holder = new GroupViewHolder();
			holder.mGroupName = convertView.findViewById(R.id.child_name);
			holder.mImageView = convertView.findViewById(R.id.test_image);
			convertView.setTag(holder);
		}else{
			holder = (GroupViewHolder) convertView.getTag();
		}
		final String text = mChild.get(groupPosition)[childPosition];
		// The highlight is recomputed on every bind, so a recycled row that was selected loses the
		// background when it shows another entry.
		if(RingCollectionsActivity.childText.equals(text)){
			Log.e("test", "true");
			convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_select));
		}else{
			Log.e("test", "false");
			convertView.setBackgroundDrawable(null);
		}
		// entries are "title-rawResourceName"
		final String[] content = text.split("-");
		// An entry without a hyphen throws ArrayIndexOutOfBoundsException here.
		final String suffix = content[1];
		// Numbers are 1-based and padded to two digits: position 8 shows "09.", position 9 shows
		// "10.".
		if(childPosition + 1 <= 9){
			holder.mGroupName.setText("0" + (childPosition + 1) + "." + 
					content[0]);
		}else{
			holder.mGroupName.setText((childPosition + 1) + "." + 
					content[0]);
		}
		
		holder.mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Setting the shared selection before notifyDataSetChanged makes the rebind
				// highlight this row and clear the previous one.
				RingCollectionsActivity.childText = text;
				notifyDataSetChanged();
				// Fallback if the reflective lookup fails; each catch only prints the trace and
				// leaves res unchanged.
				int res = R.raw.music002;
				try {
				// Reads the static int field of R.raw named by the suffix; the instance argument
				// is ignored for a static field.
				res = R.raw.class.getDeclaredField(suffix).getInt(ExpandableAdapter.this.context);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
				RingtoneUtils.playMusic(res, suffix, mPlay, ExpandableAdapter.this.context, true);
			}
		});
		
		return convertView;
		
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mChild.get(groupPosition).length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroup[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return mGroup.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, 
			View convertView, ViewGroup parent) {
		
		GroupViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_group, null);
			holder = new GroupViewHolder();
			holder.mImageView = convertView.findViewById(R.id.group_image);
			holder.mGroupName = convertView.findViewById(R.id.group_name);
			convertView.setTag(holder);
		}else{
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.mGroupName.setText(mGroup[groupPosition]);
		holder.mImageView.setBackgroundResource(mResource[groupPosition]);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		// Keeps groupStatus in step with the list so getGroupStatus reports which groups are open.
		groupStatus[groupPosition] = false;
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		groupStatus[groupPosition] = true;
		super.onGroupExpanded(groupPosition);
	}
	
	private static class GroupViewHolder{
		TextView mGroupName;
		ImageView mImageView;
	}
	
	public class Holder {
		public ImageView leftImage;
		public TextView text;
		public ImageView rightImagea;
		public ImageView rightImageb;
	}
}
