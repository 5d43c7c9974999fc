/*
 * Builds the about screen's view in one pass: the layout is inflated, then the logo and the
 * "V"-prefixed version name are filled from QfqSystemUtil and the name from the app_name string.
 */
package vip.qqf.common_library.review.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import vip.qqf.common.utils.QfqSystemUtil;
import vip.qqf.common_library.R;

/**
 * The "about us" tab: the app's icon, name and version.
 */
public class AboutUsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        ((ImageView) view.findViewById(R.id.iv_logo)).setImageDrawable(QfqSystemUtil.getAppIcon(getContext()));
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) view.findViewById(R.id.tv_version)).setText("V" + QfqSystemUtil.getVersionName(getContext()));
        return view;
    }
}
