/*
 * Shows a grid of foods pulled through DbQueries and opens FoodDetailActivity when an item is
 * tapped. A factory method packs a mode plus an optional category id and search text into the
 * arguments. onCreateView reads them back, runs the query that matches the mode and hands the list
 * to the inner adapter. The adapter reads the fragment's mode, categoryId and searchText fields,
 * so its click handler can tell the detail screen how the list was produced. Views are bound in
 * onCreateView and unbound in onDestroyView.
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

import vn.net.zalnenor.base.activity.FoodDetailActivity;
import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.utility.FontUtils;

public class GridFoodFragment extends Fragment {
    @Bind(R.id.gridView)
    GridView mGridView;
    private String searchText;
    /**
     * These are set only in onCreateView from the arguments, and the adapter's click handler reads
     * them later, so they are filled before any item can be clicked.
     */
    private int mode, categoryId;
    private List<Foods> foods;
    private FoodAdapter adapter;
    @Bind(R.id.txtNoMenu)
    TextView txtNoMenu;

    /**
     * Mode-only factory: CATEGORY_ID and SEARCH_TEXT are left out, so onCreateView reads them back
     * as 0 and null.
     */
    public static GridFoodFragment newInstance(int mode){
        GridFoodFragment gridFoodFragment = new GridFoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        gridFoodFragment.setArguments(bundle);
        return gridFoodFragment;
    }

    /**
     * Carries the search text that mode 2 uses; the category id is read back as 0.
     */
    public static GridFoodFragment newInstance(int mode, String searchText){
        GridFoodFragment gridFoodFragment = new GridFoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        bundle.putString("SEARCH_TEXT",searchText);
        gridFoodFragment.setArguments(bundle);
        return gridFoodFragment;
    }

    /**
     * Carries the category id that mode 3 uses; the search text is read back as null.
     */
    public static GridFoodFragment newInstance(int mode, int categoryId){
        GridFoodFragment gridFoodFragment = new GridFoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        bundle.putInt("CATEGORY_ID",categoryId);
        gridFoodFragment.setArguments(bundle);
        return gridFoodFragment;
    }

    /**
     * Carries both values, which is what mode 4 passes to its query.
     */
    public static GridFoodFragment newInstance(int mode, int categoryId, String searchText){
        GridFoodFragment gridFoodFragment = new GridFoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        bundle.putInt("CATEGORY_ID",categoryId);
        bundle.putString("SEARCH_TEXT",searchText);
        gridFoodFragment.setArguments(bundle);
        return gridFoodFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_fragment_grid, container, false);
        // This must run before mGridView or txtNoMenu is touched below, because the generated
        // binder is what fills those two fields.
        ButterKnife.bind(this, root);

        //Get data from bundle
        mode = getArguments().getInt("MODE");
        searchText = getArguments().getString("SEARCH_TEXT");
        categoryId = getArguments().getInt("CATEGORY_ID");

        //Query data and show
        switch (mode){
            case 1:
                foods = DbQueries.getAllFoods();
                break;
            case 2:
                foods = DbQueries.searchFoods(searchText);
                break;
            case 3:
                foods = DbQueries.getFoodsByCategory(categoryId);
                break;
            case 4:
                foods = DbQueries.searchFoodsByCategory(categoryId, searchText);
                break;
            default:
                foods = null;
                break;
        }


        // The adapter is backed by the same list that the query returned.
        adapter = new FoodAdapter(getActivity(),foods);
        mGridView.setAdapter(adapter);
        // The no-menu text is shown and styled through FontUtils only when the query returned no
        // foods; otherwise it is hidden and only the grid shows.
        if (foods.size()>0){
            txtNoMenu.setVisibility(View.GONE);
        } else {
            txtNoMenu.setVisibility(View.VISIBLE);
            FontUtils.applyTypeface(getActivity(),16,txtNoMenu);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets mGridView and txtNoMenu to null through the binder, so the fragment keeps no
        // references to the destroyed views.
        ButterKnife.unbind(this);
    }

    /**
     * This is an inner, non-static class, so it can read the fragment's mode, categoryId and
     * searchText and call the fragment's startActivity from item clicks.
     */
    public class FoodAdapter extends ArrayAdapter<Foods>{
        private List<Foods> foods;
        private Context context;
        private DisplayImageOptions imageOptions;

        public FoodAdapter(Context context , List<Foods> foods) {
            super(context, 0, foods);
            this.foods = foods;
            this.context = context;
            // One options set is shared by every cell. Loading, empty-URI and failed images all
            // show default_thumb. The view is reset before each load, so a recycled cell does not
            // keep the previous image. Results are cached in memory and on disk.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final Foods food = getItem(position);
            // Recycled views are reused as they are, and every step below rewrites the image, the
            // title and the click listener, so nothing from the previous item is left.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_grid, parent, false);
            }
            if ("default.jpg".equals(getItem(position).thumb)){
                ImageLoader.getInstance().displayImage(String.format("assets://food_images/%s.jpg", getItem(position).id),((ImageView)convertView.findViewById(R.id.imgThumb)),imageOptions);
            } else {
                ImageLoader.getInstance().displayImage(String.format("assets://food_images/%s", getItem(position).thumb),((ImageView)convertView.findViewById(R.id.imgThumb)),imageOptions);
            }
            ((TextView) convertView.findViewById(R.id.txtTitle)).setText(getItem(position).name);
            // A new listener is set on each call so that it captures this position's food and not
            // the food the recycled view showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FoodDetailActivity.class);
                    intent.putExtra("EXTRA_FOOD", food);
                    // Modes 1 and 2 send search mode 1, and modes 3 and 4 send search mode 2
                    // together with the category id. Modes 2 and 4 pass searchText, while 1 and 3
                    // pass an empty string. Any other mode adds only the food.
                    switch (mode) {
                        case 1:
                            intent.putExtra("EXTRA_MODE_SEARCH",1);
                            intent.putExtra("EXTRA_SEARCH_STRING", "");
                            break;
                        case 3:
                            intent.putExtra("EXTRA_MODE_SEARCH",2);
                            intent.putExtra("EXTRA_SEARCH_STRING", "");
                            intent.putExtra("EXTRA_CATEGORY_ID", categoryId);
                            break;

                        case 2:
                            intent.putExtra("EXTRA_MODE_SEARCH",1);
                            intent.putExtra("EXTRA_SEARCH_STRING", searchText);
                            break;
                        case 4:
                            intent.putExtra("EXTRA_MODE_SEARCH",2);
                            intent.putExtra("EXTRA_SEARCH_STRING", searchText);
                            intent.putExtra("EXTRA_CATEGORY_ID", categoryId);
                            break;
                    }
                    startActivity(intent);
                }
            });
            // Font styling is reapplied to the item layout on every bind, recycled views included.
            FontUtils.applyTypefaceRecursive(context, convertView.findViewById(R.id.rlItemFood), 16);
            return convertView;
        }
    }
}
