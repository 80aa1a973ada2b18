/*
 * Builds one intro page from a position kept in its arguments bundle: newInstance stores it, and
 * onCreateView reads it back to index both the slider_titles and slider_texts string arrays.
 * Keeping it in the arguments rather than a field lets the position survive the system recreating
 * the fragment.
 */
package cast.screen.mirroring.anyviewcastmirroring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One intro page: shows the title and text at its position in the slider's string arrays.
 */
public class InfoSliderFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    public static InfoSliderFragment newInstance(int position) {
        InfoSliderFragment fragment = new InfoSliderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_slider, container, false);
        // getArguments is null for an instance made without newInstance or setArguments, and a
        // position past either array's end throws ArrayIndexOutOfBoundsException.
        int position = getArguments().getInt(ARG_POSITION);

        TextView title = view.findViewById(R.id.slide_title);
        title.setText(getResources().getStringArray(R.array.slider_titles)[position]);
        TextView text = view.findViewById(R.id.slide_text);
        text.setText(getResources().getStringArray(R.array.slider_texts)[position]);
        return view;
    }
}
