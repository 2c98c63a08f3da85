/*
 * Binds an array of Beacon records to list rows inflated from the beacon list element layout,
 * filling each row's three text views with the beacon id, site name and organization id. getView
 * reads the array passed to the constructor directly by position.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalberix.cisecurity.resident.R;

public class BeaconAdapter extends ArrayAdapter<Beacon> {
	public Context context;
	public Beacon[] beacons;
	
	public BeaconAdapter(Context context, Beacon[] beacons) {
		super(context, R.layout.beacon_list_element_gui, beacons);
		this.context = context;
		this.beacons = beacons;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the list offers no recycled view, and a reused view
		// keeps its old text until the setText calls below overwrite it.
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.beacon_list_element_gui, parent, false);
		}
		Beacon b = beacons[position];
		TextView bId = (TextView)(convertView.findViewById(R.id.beaconID));
		TextView sName = (TextView)(convertView.findViewById(R.id.siteName));
		TextView oId = (TextView)(convertView.findViewById(R.id.orgID));
		bId.setText(b.beaconId);
		sName.setText(b.siteName);
		oId.setText(b.orgId);
		return convertView;
	}
}
