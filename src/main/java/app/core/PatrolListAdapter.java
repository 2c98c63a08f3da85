/*
 * Renders patrol data into rows of one layout, in one of two modes fixed by the constructor. Mode
 * 0 shows one PatrolGroup per row: the date, plus one line per record in each of the time, staff
 * and site columns. Mode 1 shows one PatrolRecord per row, with the date view hidden. getView
 * casts the shared items field back to the array type its mode implies, and formatTime renders
 * each time. Staff and site names are cut to eight characters. Site names are looked up by siteId
 * in sitesById only when showSiteName is set.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalberix.cisecurity.resident.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@SuppressLint("SimpleDateFormat") 
public class PatrolListAdapter extends ArrayAdapter {
	/**
	 * The output looks like "09 : 05 : 30", with spaces around the colons, in the device's default
	 * time zone. SimpleDateFormat keeps internal state, so this instance must only be used from
	 * one thread at a time.
	 */
	public SimpleDateFormat timeFormat = new SimpleDateFormat("HH : mm : ss");
	public Context context;
	/**
	 * Holds either a PatrolGroup[] or a PatrolRecord[]. mode says which one, and getView casts
	 * accordingly.
	 */
	public Object items;
	public Map<String, Beacon> sitesById;
	public boolean showSiteName;
	/**
	 * 0 means groups and 1 means single records. Only the chosen constructor sets it, and both
	 * getView and formatTime switch on it.
	 */
	public final int mode;

	public PatrolListAdapter(Context context, PatrolGroup [] objects, Map<String, Beacon> sitesById, boolean showSiteName) {
		// The same array goes to ArrayAdapter, which supplies getCount. items keeps it for typed
		// access by position.
		super(context, R.layout.patrol_list_element_gui, objects);
		mode = 0;
		this.context = context;
		this.items = objects;
		this.sitesById = sitesById;
		this.showSiteName = showSiteName;
	}

	public PatrolListAdapter(Context context, PatrolRecord [] objects, Map<String, Beacon> sitesById, boolean showSiteName) {
		super(context, R.layout.patrol_list_element_gui, objects);
		mode = 1;
		this.context = context;
		this.items = objects;
		this.sitesById = sitesById;
		this.showSiteName = showSiteName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch(mode) {
		case 0: {
		    // A recycled row is reused when one is given. Only a null convertView inflates a new
		    // row, which is not attached to the parent.
		    if (convertView == null) 
		        convertView = 
		        	((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
		            .inflate(R.layout.patrol_list_element_gui, parent, false);   
		    PatrolGroup patrolGroup = ((PatrolGroup [])items) [position];
			TextView patrolDate = (TextView) convertView.findViewById(R.id.patrolDate);
			TextView patrolTime = (TextView) convertView.findViewById(R.id.patrolTime);
			TextView staffName = (TextView) convertView.findViewById(R.id.staffName);
			TextView siteName = (TextView) convertView.findViewById(R.id.siteName);
			patrolDate.setText(patrolGroup.date);
			
			StringBuffer valueBuffer = new StringBuffer();
			// Lines are joined by newlines with none at the end; two records give "08 : 00 :
			// 00\n09 : 30 : 00". The staff and site columns walk the records in the same order, so
			// their lines match up.
			for(PatrolRecord patrolRecord : patrolGroup.patrols) {
				if(valueBuffer.length() > 0) {
					valueBuffer.append("\n");
				}
				valueBuffer.append(formatTime(patrolRecord.patrolTime));
			}
			patrolTime.setText(valueBuffer.toString());

			valueBuffer = new StringBuffer();
			for(PatrolRecord patrolRecord : patrolGroup.patrols) {
				if(valueBuffer.length() > 0) {
					valueBuffer.append("\n");
				}
				String staffNameValue = patrolRecord.staffName;
				if(staffNameValue == null) {
					staffNameValue = "";
				} else {
					// Names are cut to at most 8 characters, so "Supervisor" becomes "Supervis".
					// Shorter names stay whole, and a null name becomes an empty line.
					staffNameValue = staffNameValue.substring(0, staffNameValue.length() > 8 ? 8 : staffNameValue.length());
				}
				valueBuffer.append(staffNameValue);
			}
			staffName.setText(valueBuffer.toString());

			if(showSiteName) {
				valueBuffer = new StringBuffer();
				for(PatrolRecord patrolRecord : patrolGroup.patrols) {
					if(valueBuffer.length() > 0) {
						valueBuffer.append("\n");
					}
					String siteNameValue = "";
					
					// A missing siteId, a null map, an unknown site or a null siteName each still
					// add an empty line, so the site column keeps one line per record.
					if(patrolRecord.siteId != null && sitesById != null) {
						Beacon beacon = sitesById.get(patrolRecord.siteId);
						if(beacon != null) {
							siteNameValue = beacon.siteName;
							if(siteNameValue != null) {
								siteNameValue = 
										siteNameValue.substring(0, siteNameValue.length() > 8 ? 8 : siteNameValue.length());
							} else {
								siteNameValue = "";
							}
						}
					} 
					valueBuffer.append(siteNameValue);
				}
				siteName.setText(valueBuffer.toString());
			} else {
				siteName.setText("");
			}
		       
		    return convertView;
		}
		case 1: {
		    if (convertView == null) 
		        convertView = 
		        	((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
		            .inflate(R.layout.patrol_list_element_gui, parent, false);   
		    PatrolRecord patrolRecord = ((PatrolRecord [])items) [position];
			TextView patrolDate = (TextView) convertView.findViewById(R.id.patrolDate);
			TextView patrolTime = (TextView) convertView.findViewById(R.id.patrolTime);
			TextView staffName = (TextView) convertView.findViewById(R.id.staffName);
			TextView siteName = (TextView) convertView.findViewById(R.id.siteName);
			// mode is fixed for this adapter, so rows it recycles never need the date view shown
			// again.
			patrolDate.setVisibility(View.GONE);

			patrolTime.setText(formatTime(patrolRecord.patrolTime));
			
			StringBuffer valueBuffer = new StringBuffer();
			String staffNameValue = patrolRecord.staffName;
			if(staffNameValue == null) {
				staffNameValue = "";
			} else {
				staffNameValue = staffNameValue.substring(0, staffNameValue.length() > 8 ? 8 : staffNameValue.length());
			}
			valueBuffer.append(staffNameValue);
			staffName.setText(valueBuffer.toString());

			valueBuffer = new StringBuffer();
			if(showSiteName) {
				String siteNameValue = "";
				Beacon beacon;
				// In this mode text is appended only when the beacon is found. Any other case
				// leaves the buffer empty.
				if(patrolRecord.siteId != null && sitesById != null) {
					beacon = sitesById.get(patrolRecord.siteId);
					if(beacon != null) {
						siteNameValue = beacon.siteName;
						if(siteNameValue != null) {
							siteNameValue = 
									siteNameValue.substring(0, siteNameValue.length() > 8 ? 8 : siteNameValue.length());
						} else {
							siteNameValue = "";
						}
						valueBuffer.append(siteNameValue);
					}
				} 
			} 
			// The site text is always set, even when empty, so a recycled row never shows a
			// previous record's site.
			siteName.setText(valueBuffer.toString());
		       
		    return convertView;
		}
		default:
			return null;
		}
	}
	
	/**
	 * Treats the value as epoch milliseconds and formats it as a time of day. Both modes use the
	 * same pattern; in UTC, 0 gives "00 : 00 : 00".
	 */
	public String formatTime(long patrolTime) {
		switch(mode) {
		case 0:
			return timeFormat.format(new Date(patrolTime));
		case 1:
			return timeFormat.format(new Date(patrolTime));
		default:
			return null;
		}
	}

}
