package eu.ralravik.RalraVik_cz;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;

public class EventListActivity extends SportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragmentFromIntent(getIntent(), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showFragmentFromIntent(intent, true);
    }

    private void showFragmentFromIntent(Intent intent, boolean addToBackStack) {
        Class<?> fragmentClass = (Class<?>) intent.getSerializableExtra(IntentFiller.FRAGMENT_CLASS);
        if (fragmentClass != null) {
            onItemSelected(fragmentClass, intent.getStringExtra(IntentFiller.FRAGMENT_TAG),
                    intent.getBundleExtra(IntentFiller.FRAGMENT_ARGUMENTS), addToBackStack);
        }
    }

    public void onItemSelected(Class<?> fragmentClass, String tag, Bundle arguments, boolean addToBackStack) {
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), arguments);
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
