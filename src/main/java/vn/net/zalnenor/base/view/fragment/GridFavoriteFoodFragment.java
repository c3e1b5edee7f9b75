/*
 * Lists favourite foods in a grid, chosen by a MODE argument: 1 loads all favourites, 2 searches
 * them with SEARCH_TEXT, and any other value gives a null list. Tapping a cell opens
 * FoodDetailActivity. Tapping its close icon flips the food's favourite flag, saves it, queries
 * the list again with the same mode and refills the adapter.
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

public class GridFavoriteFoodFragment extends Fragment {

    private List<Foods> favoriteFoods;
    private FavoriteFoodAdapter adapter;
    @Bind(R.id.gridView)
    GridView mGridView;
    private int mode;
    private String searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.layout_fragment_grid, container, false);
        ButterKnife.bind(this, parent);
        // There is no factory method here, so whoever creates the fragment must set arguments with
        // MODE and, for mode 2, SEARCH_TEXT.
        mode = getArguments().getInt("MODE");
        searchText = getArguments().getString("SEARCH_TEXT");
        switch (mode) {
            case 1:
                favoriteFoods = DbQueries.getFavouriteFoods();
                break;
            case 2:
                favoriteFoods = DbQueries.searchFavouriteFoods(searchText);
                break;
            default:
                favoriteFoods = null;
                break;
        }
        adapter = new FavoriteFoodAdapter(getActivity(), favoriteFoods);
        mGridView.setAdapter(adapter);
        return parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public class FavoriteFoodAdapter extends ArrayAdapter<Foods> {

        private List<Foods> foods;
        private DisplayImageOptions imageOptions;
        private Context context;

        public FavoriteFoodAdapter(Context context, List<Foods> foods) {
            super(context, 0, foods);
            this.foods = foods;
            this.context = context;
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
            // Captured at bind time for the cell click; the close handler instead reads the item
            // when it is tapped.
            final Foods food = getItem(position);
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_favorite_food, parent, false);
            }
            // A thumb of "default.jpg" loads the image named by id, for example 7.jpg; any other
            // thumb is the file name itself.
            if ("default.jpg".equals(getItem(position).thumb)) {
                ImageLoader.getInstance().displayImage(String.format("assets://food_images/%s.jpg", getItem(position).id), (ImageView) view.findViewById(R.id.imgThumb), imageOptions);
            } else {
                ImageLoader.getInstance().displayImage(String.format("assets://food_images/%s", getItem(position).thumb), (ImageView) view.findViewById(R.id.imgThumb), imageOptions);
            }
            ((TextView) view.findViewById(R.id.txtTitle)).setText(getItem(position).name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FoodDetailActivity.class);
                    intent.putExtra("EXTRA_FOOD", food);
                    // Modes 1 and 2 both send search mode 3. Mode 1 sends an empty search string;
                    // mode 2 passes the text it searched with. Other modes add no extras.
                    switch (mode) {
                        case 1:
                            intent.putExtra("EXTRA_MODE_SEARCH", 3);
                            intent.putExtra("EXTRA_SEARCH_STRING", "");
                            break;
                        case 2:
                            intent.putExtra("EXTRA_MODE_SEARCH", 3);
                            intent.putExtra("EXTRA_SEARCH_STRING", searchText);
                            break;
                        default:
                            break;
                    }
                    GridFavoriteFoodFragment.this.startActivity(intent);
                }
            });
            view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Take the item before the list is cleared
                    Foods food = getItem(position);
                    // foods starts as the list given to the ArrayAdapter constructor, which the
                    // adapter reads from, so getItem must run before this clear.
                    foods.clear();
                    // Flips the flag: 1 becomes 0 and 0 becomes 1.
                    food.favourite = 1 - food.favourite;
                    DbQueries.updateFavourite(food);
                    switch (mode) {
                        case 1:
                            foods = DbQueries.getFavouriteFoods();
                            break;
                        case 2:
                            foods = DbQueries.searchFavouriteFoods(searchText);
                            break;
                        default:
                            break;
                    }
                    // Show the reloaded list in the grid
                    FavoriteFoodAdapter.this.clear();
                    if (foods != null) {
                        FavoriteFoodAdapter.this.addAll(foods);
                    }
                }
            });
            FontUtils.applyTypefaceRecursive(context, view.findViewById(R.id.rlItemFood), 16);
            return view;
        }
    }
}
