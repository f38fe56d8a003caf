/*
 * Binds each DataList to a row view that the ListView recycles. getView inflates the layout given
 * to the constructor only when no old row is offered, turns the image and song names into resource
 * ids by looking them up by name, and sends the image's click to the hosting activity's playSound
 * together with the row's position. The adapter's Context must be a SholawatNissaSabyan, because
 * the click handler casts to it.
 */
package com.zalvonor.pinkdudu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each DataList in a rowitem row. Tapping the row's image plays its song on the main screen.
 */
public class ListAdapter extends ArrayAdapter<DataList> {

	/**
	 * The layout inflated for each new row; the same id is also passed to ArrayAdapter.
	 */
	private final int resource;

	public ListAdapter(Context context, int resource, List<DataList> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Passing parent with attachToRoot false keeps the layout's own parameters and leaves
			// attaching the row to the ListView.
			row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		final DataList item = getItem(position);
		final Context context = getContext();
		ImageView image = (ImageView) row.findViewById(R.id.playrow);
		image.setImageResource(context.getResources().getIdentifier(item.getImage(), "drawable", context.getPackageName()));
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The raw id is looked up only on tap, and position goes along so the player can
				// move on to the next row's song.
				int rawID = context.getResources().getIdentifier(item.getSong(), "raw", context.getPackageName());
				((SholawatNissaSabyan) context).playSound(rawID, position);
			}
		});
		((TextView) row.findViewById(R.id.judul)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.tvdesc)).setText(item.getDesc());
		((TextView) row.findViewById(R.id.SongRes)).setText(item.getSong());
		return row;
	}
}
