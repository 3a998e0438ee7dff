/*
 * Shows a full-screen, non-cancelable message dialog whose title, positive button, content and
 * message texts come from the fragment arguments. A tap on the title or the positive button is
 * reported by sending a stored Message. onCreate picks the dialog style from a theme attribute,
 * onCreateView inflates the layout, and onViewCreated sets up insets. onActivityCreated runs once
 * the dialog exists, fills in the texts and wires the clicks.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

public class MessageDialogFragment extends BaseDialogFragment {

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Window window = requireDialog().getWindow();
    if (window != null) {
      // -1 is MATCH_PARENT, so the window fills the screen in both directions.
      window.setLayout(-1, -1);
    }

    // Dialog should not be cancelled
    requireDialog().setCancelable(false);
    requireDialog().setCanceledOnTouchOutside(false);

    final Bundle arguments = getArguments();

    final TextView title = (TextView) requireDialog().findViewById(R.id.a5z);
    // Each text first reads a string resource id under a decoded key, where id 0 means none. In
    // that case a plain string under another decoded key is used, and if both are missing the
    // layout's own text stays.
    if (arguments != null) {
      final int titleId = arguments.getInt(StringDecoder.decode(""), 0);
      if (titleId != 0) {
        title.setText(titleId);
      } else {
        final String titleString = arguments.getString(StringDecoder.decode(""));
        if (titleString != null) {
          title.setText(titleString);
        }
      }
    }
    title.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismissing with state loss allowed lets the tap close the dialog even after state is
        // saved; the reply is sent only after dismissing.
        MessageDialogFragment.this.dismissAllowingStateLoss();

        final Bundle arguments = MessageDialogFragment.this.getArguments();
        if (arguments != null) {
          if (arguments.containsKey(StringDecoder.decode(""))) {
            // Message.obtain copies the stored message, target included, so the message kept in
            // the arguments is never sent itself.
            final Message message = Message.obtain(
                (Message) MessageDialogFragment.this.requireArguments()
                    .getParcelable(StringDecoder.decode("")));
            message.sendToTarget();
          }
        }

      }
    });

    final TextView positive = (TextView) requireDialog().findViewById(R.id.a2u);
    if (arguments != null) {
      final int positiveId = arguments.getInt(StringDecoder.decode(""), 0);
      if (positiveId != 0) {
        positive.setText(positiveId);
      } else {
        final String positiveString = arguments.getString(StringDecoder.decode(""));
        if (positiveString != null) {
          positive.setText(positiveString);
        }
      }
    }
    positive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MessageDialogFragment.this.dismissAllowingStateLoss();
        final Bundle arguments = MessageDialogFragment.this.getArguments();
        if (arguments != null) {
          if (arguments.containsKey(StringDecoder.decode(""))) {
            final Message message = Message.obtain(
                (Message) MessageDialogFragment.this.requireArguments()
                    .getParcelable(StringDecoder.decode("")));
            message.sendToTarget();
          }
        }
      }
    });

    final TextView txtContent = (TextView) requireDialog().findViewById(R.id.k7);
    if (arguments != null) {
      final int contentId = arguments.getInt(StringDecoder.decode(""), 0);
      if (contentId != 0) {
        // Content and message strings are parsed as HTML, so any markup in them is rendered rather
        // than shown literally.
        txtContent.setText(Html.fromHtml(getString(contentId)));
      } else {
        final String contentString = arguments.getString(StringDecoder.decode(""));
        if (contentString != null) {
          txtContent.setText(Html.fromHtml(contentString));
        }
      }
    }

    final TextView txtMessage = (TextView) requireDialog().findViewById(R.id.k3);
    if (arguments != null) {
      final int messageId = arguments.getInt(StringDecoder.decode(""), 0);
      if (messageId != 0) {
        txtMessage.setText(Html.fromHtml(getString(messageId)));
      } else {
        final String messageString = arguments.getString(StringDecoder.decode(""));
        if (messageString != null) {
          txtMessage.setText(Html.fromHtml(messageString));
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TypedValue rootStyleValue = new TypedValue();
    // Resolves the theme attribute to a style resource and applies it with style 0, the normal
    // dialog style.
    requireContext().getTheme().resolveAttribute(R.attr.ce, rootStyleValue, true);
    setStyle(0, rootStyleValue.resourceId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment attaches the returned view itself.
    View root = inflater.inflate(R.layout.et, container, false);
    return root;
  }

  @Override
  public void onViewCreated(View root, Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);

    root.setFitsSystemWindows(true);
    // This listener replaces the view's own inset handling, so fitsSystemWindows adds no padding
    // and the insets pass on unchanged.
    root.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
      @Override
      public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return insets;
      }
    });
  }
}
