/*
 * Holds view references for one asset detail layout as package-private fields with no behaviour.
 * Nothing in the class assigns them, so each stays null until code in the same package sets it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.view.CircleImageView;

class AssetDetailFields {
   ImageView logoImage;
   ImageView badgeIcon;
   TextView titleText;
   TextView subtitleText;
   TextView priceText;
   /**
    * The first, second and third row groups have the same shape: a container layout, name, value
    * and extra text views, and a start and end icon. A change to one row's set of fields can be
    * matched in the other two.
    */
   LinearLayout firstRowLayout;
   TextView firstRowNameText;
   TextView firstRowValueText;
   TextView firstRowExtraText;
   ImageView firstRowStartIcon;
   ImageView firstRowEndIcon;
   LinearLayout secondRowLayout;
   TextView secondRowNameText;
   TextView secondRowValueText;
   TextView secondRowExtraText;
   ImageView secondRowStartIcon;
   ImageView secondRowEndIcon;
   LinearLayout thirdRowLayout;
   TextView thirdRowNameText;
   TextView thirdRowValueText;
   TextView thirdRowExtraText;
   ImageView thirdRowStartIcon;
   ImageView thirdRowEndIcon;
   /**
    * This field and avatarCircle are typed as the project's CircleImageView rather than as a plain
    * ImageView.
    */
   CircleImageView avatarImage;
   LinearLayout footerLayout;
   ImageView leftIcon;
   ImageView rightIcon;
   TextView leftText;
   TextView centerText;
   TextView rightText;
   TextView noteText;
   View dividerView;
   View spacerView;
   TextView dateText;
   ImageView statusIcon;
   ImageView arrowIcon;
   TextView nameText;
   View headerLayout;
   CircleImageView avatarCircle;
   TextView codeText;
   TextView volumeText;
   ImageView closeIcon;
   View rowLayout;
   TextView totalText;
   TextView feeText;
   ImageView overlayIcon;
   ImageView extraIcon;
   View circleLayout;
   TextView detailText;
   TextView extraText;
   TextView amountText;
}
