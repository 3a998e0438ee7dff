package app.core;

import androidx.fragment.app.Fragment;

public abstract class RefreshableFragment extends Fragment {
    public abstract void refreshData();
    public abstract void setupViews();
}
