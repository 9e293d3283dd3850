/*
 * Enables or disables the login activity's user-name field according to the chosen login type,
 * working directly on that activity's bound fields.
 */
package velvitro.reader.logIn.view;

import android.view.View;
import android.widget.AdapterView;

import com.velvitro.bibliotheek.R;

import velvitro.reader.base.view.App;

class TypeLoginSelectionListener implements AdapterView.OnItemSelectedListener {

    private final LoginActivity loginActivity;

    TypeLoginSelectionListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the prompt row, which clears and disables the user-name field; any other
        // row enables it, uses the type's label as hint and focuses it.
        if (position > 0) {
            loginActivity.inputEdtUserName.setEnabled(true);
            loginActivity.edtUserName.setEnabled(true);
            loginActivity.inputEdtUserName.setHint((String) parent.getItemAtPosition(position));
            loginActivity.inputEdtUserName.requestFocus();
        } else {
            loginActivity.edtUserName.setText("");
            loginActivity.inputEdtUserName.setHint(App.getStringResource(R.string.LOGIN_USER_ID));
            loginActivity.inputEdtUserName.setEnabled(false);
            loginActivity.edtUserName.setEnabled(false);
            loginActivity.lstTypeLogin.requestFocus();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
