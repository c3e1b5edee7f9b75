/*
 * Shows every category from DbQueries in a grid. Tapping a cell starts FoodActivity with that
 * category in "EXTRA_CATEGORY". The list is queried each time the view is created, and
 * CategoryAdapter draws each cell from it with a thumbnail and a single-line title.
 */
package vn.net.zalnenor.base.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mobile510.android.filipinofood.R;

import java.util.List;

import vn.net.zalnenor.base.activity.FoodActivity;
import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Categories;
import vn.net.zalnenor.base.utility.FontUtils;

public class GridCategoryFragment extends Fragment {
    private List<Categories> categories;
    private CategoryAdapter adapter;
    @Bind(R.id.gridView)
    GridView mGridView;
    private int mode;

    public static GridCategoryFragment newInstance(int mode) {

        GridCategoryFragment fragment = new GridCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.layout_fragment_grid, container, false);
        ButterKnife.bind(this, parent);
        mode = getArguments().getInt("MODE");
        // Queried on every view creation, so the grid reflects the database at that moment.
        categories = DbQueries.getAllCategories();
        adapter = new CategoryAdapter(getActivity(), categories);
        mGridView.setAdapter(adapter);
        return parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public class CategoryAdapter extends ArrayAdapter<Categories> {
        private List<Categories> categories;
        private DisplayImageOptions imageOptions;
        private Context context;

        public CategoryAdapter(Context context, List<Categories> categories) {
            super(context, 0, categories);
            this.categories = categories;
            this.context = context;
            // default_thumb stands in while loading, for an empty URI and on failure. The reset
            // keeps a recycled cell from showing its previous image while the new one loads.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_thumb)
                    .showImageForEmptyUri(R.drawable.default_thumb)
                    .showImageOnFail(R.drawable.default_thumb)
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled cell is reused; only a null convertView inflates a new one.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_grid, parent, false);
            }
            // The thumb is always used as a file name under food_images.
            ImageLoader.getInstance().displayImage(String.format("assets://food_images/%s", getItem(position).thumb), (ImageView) view.findViewById(R.id.imgThumb), imageOptions);
            ((TextView) view.findViewById(R.id.txtTitle)).setText(getItem(position).name);
            ((TextView) view.findViewById(R.id.txtTitle)).setLines(1);
            // The listener is replaced on each bind and reads getItem at click time, so a recycled
            // cell opens the category at its current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FoodActivity.class);
                    // The category is sent as a Serializable extra.
                    intent.putExtra("EXTRA_CATEGORY", getItem(position));
                    GridCategoryFragment.this.startActivity(intent);
                }
            });
            FontUtils.applyTypefaceRecursive(context, view.findViewById(R.id.rlItemFood), 16);
            return view;
        }
    }
}
