package cn.ellazo.gjhealth.cstore.module.chronic.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A tab of a patient record. The tabs' own content is not in this code base: the tab shows its title
 * and the patient and member it belongs to.
 */
public class PatientTabFragment extends Fragment {
    public static PatientTabFragment newInstance(String title, String patientId, String memberId) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("patientId", patientId);
        args.putString("memberId", memberId);
        PatientTabFragment fragment = new PatientTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(requireArguments().getString("title") + "\n患者 " + requireArguments().getString("patientId")
                + " · 会员 " + requireArguments().getString("memberId"));
        return view;
    }
}
