package eu.ralravik.RalraVik_cz.view.standings;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.standings.PointsMessageInfo;
import eu.ralravik.RalraVik_cz.data.standings.QualificationInfo;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * The views of the notes under a standings table: qualification legend rows, points messages
 * and the divider around them. A convertView is reused only when it is a view of the same kind.
 */
public class TableInfoConvertViewManagerProvider {

	/**
	 * The divider shows no model, so any model is accepted. A convertView is reused only when its
	 * id is the divider's id.
	 */
	public ConvertViewManager<Object> getForDividerBetweenInfoMessages() {
		return (context, parent, convertView, model) -> reuse(convertView, R.id.tableInfoDivider, parent,
				R.layout.fragment_standing_table_info_divider);
	}

	/**
	 * A tile in the qualification's colour and its label.
	 */
	public ConvertViewManager<QualificationInfo> getForQualification() {
		// The colour is set on the mutated background, so other tiles sharing the same drawable
		// state keep their own colour.
		return (context, parent, convertView, model) -> {
			View view = reuse(convertView, R.id.tableQualificationInfo, parent, R.layout.fragment_standing_table_qualification_info);
			((GradientDrawable) view.findViewById(R.id.qualificationColor).getBackground().mutate()).setColor(model.color);
			((TextView) view.findViewById(R.id.qualificationLabel)).setText(model.label);
			return view;
		};
	}

	public ConvertViewManager<PointsMessageInfo> getForPointsInfo() {
		return (context, parent, convertView, model) -> {
			TextView view = (TextView) reuse(convertView, R.id.tablePointsInfo, parent, R.layout.fragment_standing_table_points_info);
			view.setText(model.message);
			return view;
		};
	}

	/**
	 * Reuse depends on the root view's id, so each layout's root must carry the id passed with it,
	 * or a new view is inflated every time. Inflating with attachToRoot false leaves attaching the
	 * view to the list.
	 */
	private static View reuse(View convertView, int id, ViewGroup parent, int layout) {
		return convertView != null && convertView.getId() == id ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
	}
}
