/*
 * Opens a birthday picker dialog for the profile edit screen, starting from the date currently
 * shown in the activity's birthday text. The picker's view sits in an AlertDialog with no buttons
 * of its own. Its confirm control is wired to ProfileBirthdayConfirmListener, which writes the
 * chosen date back to the activity.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welvavan.widget.dialog.DatePicker;
import com.noroot.gametools.R;

import java.text.ParseException;
import java.util.Calendar;

class ProfileBirthdayClickListener implements View.OnClickListener
{
    final ProfileEditActivity activity;

    ProfileBirthdayClickListener(ProfileEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        Calendar calendar = Calendar.getInstance();
        try {
           // If the text does not parse, the exception is only logged and the calendar keeps the
           // current date, so the picker opens on today.
           calendar.setTime(activity.dateFormat.parse(activity.birthdayText.getText().toString()));
        } catch (ParseException e) {
           e.printStackTrace();
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March (2) is passed as 3.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DATE);
        
        DatePicker date_picker= new DatePicker(year, month, day);
        date_picker.setMinYear(1920);
        date_picker.setMaxYear(2010);
        
        View view = date_picker.createView(activity);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView title = (TextView)view.findViewById(R.id.tv_title);
        title.setText("修改生日");
        
        builder.setCancelable(true);
        
        AlertDialog dialog =  builder.create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ProfileBirthdayConfirmListener(this,dialog,date_picker));
    }
}
