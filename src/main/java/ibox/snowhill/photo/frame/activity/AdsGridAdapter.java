/*
 * Fills each grid cell from the given layout, reusing a recycled cell when the grid supplies one;
 * the layout must hold an ads_icon NetworkImageView and an ads_name text view. The icon is fetched
 * from the ad's icon address through AppController's shared image loader.
 */
package ibox.snowhill.photo.frame.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils.AppController;
import ibox.snowhill.photo.frame.R;

import java.util.ArrayList;

public class AdsGridAdapter extends ArrayAdapter<AdItem> {

    private final int layout;

    public AdsGridAdapter(Context context, int layout, ArrayList<AdItem> ads) {
        super(context, layout, ads);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        AdItem ad = getItem(position);
        ((NetworkImageView) convertView.findViewById(R.id.ads_icon))
                .setImageUrl(ad.getAppIcon(), AppController.getInstance().getImageLoader());
        ((TextView) convertView.findViewById(R.id.ads_name)).setText(ad.getAppName());
        return convertView;
    }
}
