/*
 * Displays one guide page made of an image, a title and a body text given to newInstance. The
 * factory stores these under "res", "title" and "content" in the arguments. onCreateView reads
 * them back into fields, then bindViews puts them on the views and styleTexts applies FontUtils to
 * both text views.
 */
package vn.net.zalnenor.base.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.utility.FontUtils;

public class GuideFragment extends Fragment{
    private int position;
    int imageRes;
    String title ;
    String content ;

    public static GuideFragment newInstance(int drawableId, String title,String content){
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("res", drawableId);
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_guide, container, false);
        Bundle args = getArguments();
        imageRes = args.getInt("res");
        title = args.getString("title");
        content = args.getString("content");
        position = args.getInt("pos");
        bindViews(rootview);
        styleTexts(rootview);
        return rootview;
    }
    /**
     * This must run after onCreateView has read the arguments into the fields, because it only
     * copies those fields onto the views.
     */
    private void bindViews(View parent){
        ((TextView)parent.findViewById(R.id.txtTitleGiaithich)).setText(title);
        ((TextView)parent.findViewById(R.id.txtContentGiaithich)).setText(content);
        ((ImageView)parent.findViewById(R.id.imgGiaithichQuangcao)).setImageResource(imageRes);
    }
    /**
     * This makes the same FontUtils call, with 16, that the grid fragment uses for its empty-list
     * text.
     */
    private void styleTexts(View parent){
        FontUtils.applyTypeface(getActivity(),16,(TextView)parent.findViewById(R.id.txtTitleGiaithich));
        FontUtils.applyTypeface(getActivity(),16,(TextView)parent.findViewById(R.id.txtContentGiaithich));
    }
}
