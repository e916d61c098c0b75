/*
 * Builds a two-pane payment screen entirely in code and passes the chosen pay way to the inherited
 * startPay. The left pane shows the coin name, the exchange rate, the coin count and the total
 * price worked out from the inherited ratio and totalFee, plus tappable QQ and phone contacts. The
 * right pane has one clickable row per distinct way id, taken from supportedPayWays or a default
 * list. onCreate fills payWays before buildLayout reads it, and buildLayout fills payWayViews,
 * which onClick then uses to find the tapped row. After any row tap the rows stop taking clicks,
 * and a tap on the root layout closes the screen.
 */
package mobi.zendanix.judge.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendanix.integrate.resource.ResourceLoader;
import mobi.zendanix.integrate.util.ContactUtil;
import mobi.zendanix.integrate.util.DensityUtil;
import mobi.zendanix.integrate.util.StringUtil;

public class PayActivity extends BasePayActivity implements OnClickListener {

    /**
     * Kept as fields so onClick can tell the two contact views apart by identity; the line views
     * are only filled with lineColor.
     */
    private TextView coinNameView;
    private TextView rateView;
    private TextView goldCountView;
    private TextView allPriceView;
    private TextView serviceTitleView;
    private TextView serviceQqView;
    private TextView servicePhoneView;
    private TextView topLineView;
    private TextView middleLineView;
    private TextView bottomLineView;

    /**
     * Root of the whole screen; after a row tap onClick makes it clickable, so a tap on it closes
     * the activity.
     */
    LinearLayout rootLayout;

    // 整体的颜色
    // 深灰色
    private int textColorDark = 0xFF202020;
    // 浅灰色
    private int textColorAccent = 0xFF9C9C9C;
    // 中灰色
    private int textColorGray = 0xFF454444;
    // 橙色，价格的颜色
    private int priceColor = 0xFFEF8213;
    // 价格显示的背景色
    private int leftPanelColor = 0xFFEFEFF0;
    // 支付方式显示的背景色
    private int rightPanelColor = 0xFFE6E6E6;
    // 分隔线的颜色
    private int lineColor = 0xFFD9D9D9;
    // 淡一点的灰色
    private int lightGrayColor = 0xFFC7C7C7;
    // 大字体
    private float textSizeLarge = 20;
    // 中字体
    private float textSizeMedium = 18;
    // 正常字体
    private float textSizeNormal = 16;
    // 小字体
    private float textSizeSmall = 14;
    // 价格部分所占的宽度（dpi）
    private int width = 200;

    // 客服QQ
    private String serviceQq = "800000000";
    // 客服电话
    private String servicePhone = "4000000000";

    // 支付方式列表
    List<PayWay> payWays = new ArrayList<PayWay>();

    // 支付方式对应的可点击视图
    private Map<String, View> payWayViews = new HashMap<String, View>();

    /**
     * One entry per listed id; for an id other than the four known ones, name and iconFileName
     * stay null while wayId keeps the raw text.
     */
    class PayWay {
        // 支付方式的文字
        public String name;
        // 支付方式值
        public String wayId;
        // 支付图标的文件名
        public String iconFileName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before buildLayout, which creates one row per way already in payWays.
        initPayWays();

        buildLayout();
    }

    private void initPayWays() {
        // With no configured list the three default ways are shown; wxpay appears only when it is
        // listed explicitly.
        if (StringUtil.isEmpty(supportedPayWays)) {
            String[] paywaysArray = { "upmp", "tenpay", "alipay" };
            addPayWays(paywaysArray);
        } else {
            // Spaces around the commas are dropped, so " alipay" still matches its known id.
            String[] paywaysArray = supportedPayWays.trim().split("\\s*,\\s*");
            // For example "upmp , alipay," splits to [upmp, alipay], because split drops trailing
            // empty strings; a leading comma instead yields an empty id that matches no known way.
            addPayWays(paywaysArray);
        }
    }

    /**
     * Keeps input order, so rows appear in the order the ids were listed; matching is exact and
     * case-sensitive, so "Alipay" counts as an unknown id.
     */
    private void addPayWays(String[] paywaysArray) {
        for (int i = 0; i < paywaysArray.length; i++) {
            PayWay payWay = new PayWay();
            payWay.wayId = paywaysArray[i];
            if (paywaysArray[i].equals("upmp")) {
                payWay.name = "银行卡快捷支付";
                payWay.iconFileName = "bankquickpay.png";
            } else if (paywaysArray[i].equals("tenpay")) {
                payWay.name = "财付通";
                payWay.iconFileName = "tenpay.png";
            } else if (paywaysArray[i].equals("alipay")) {
                payWay.name = "支付宝";
                payWay.iconFileName = "alipay.png";
            } else if (paywaysArray[i].equals("wxpay")) {
                payWay.name = "微信支付";
                payWay.iconFileName = "wxpay.png";
            }

            // A repeated id is added again; buildLayout makes a row only for its first entry.
            payWays.add(payWay);
        }

    }

    // 创建界面
    private void buildLayout() {

        // 各种间隔、边距
        int lps = DensityUtil.dipToPx(this, 8f);
        // Together with lps, these are spacing steps of 8, 16 and 32 dp, converted to pixels once
        // and reused for all margins and padding below.
        int lpm = DensityUtil.dipToPx(this, 16f);
        int lpl = DensityUtil.dipToPx(this, 32f);
        // 分隔线高度
        int lineH = DensityUtil.dipToPx(this, 1.5f);
        // 图标大小
        int iconSize = DensityUtil.dipToPx(this, 40f);
        // 右边的小图标
        int smallIconSize = DensityUtil.dipToPx(this, 25f);

        // Three children sit side by side: the fixed-width left pane, the dashed divider and the
        // right pane that takes the remaining width.
        rootLayout = new LinearLayout(this);
        LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.setLayoutParams(lParams);

        // 这是最左边的布局
        int widthPx = DensityUtil.dipToPx(this, width);

        // Fixed at width dp, so the price column keeps its size whatever the screen width.
        LinearLayout layoutLeft = new LinearLayout(this);
        LayoutParams lpLeft = new LayoutParams(widthPx,
                LayoutParams.MATCH_PARENT);

        layoutLeft.setBackgroundColor(leftPanelColor);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        layoutLeft.setPadding(lpm, lpm, lpm, 0);
        layoutLeft.setLayoutParams(lpLeft);

        coinNameView = new TextView(this);
        LayoutParams lpCoinName = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        coinNameView.setText(coinName);
        coinNameView.setTextSize(textSizeLarge);
        coinNameView.setTextColor(textColorDark);
        coinNameView.setLayoutParams(lpCoinName);

        layoutLeft.addView(coinNameView);

        topLineView = new TextView(this);
        LayoutParams lpLine1 = new LayoutParams(LayoutParams.MATCH_PARENT, lineH);
        lpLine1.setMargins(0, lps, 0, 0);
        topLineView.setBackgroundColor(lineColor);
        topLineView.setLayoutParams(lpLine1);

        layoutLeft.addView(topLineView);

        rateView = new TextView(this);
        LayoutParams lpRateComment = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpRateComment.setMargins(0, lps, 0, lps);

        // With ratio 10 and coinName "金币" this reads "1元=10金币".
        rateView.setText("1元" + "=" + ratio + coinName);
        rateView.setTextSize(textSizeSmall);
        rateView.setTextColor(textColorAccent);
        rateView.setLayoutParams(lpRateComment);

        layoutLeft.addView(rateView);

        middleLineView = new TextView(this);
        LayoutParams lpLine2 = new LayoutParams(LayoutParams.MATCH_PARENT,
                lineH);

        middleLineView.setBackgroundColor(lineColor);
        middleLineView.setLayoutParams(lpLine2);

        layoutLeft.addView(middleLineView);

        goldCountView = new TextView(this);
        LayoutParams lpGoldCount = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lpGoldCount.setMargins(0, lpm, 0, lpm);

        // The coin count is ratio times totalFee in int arithmetic; ratio 10 and totalFee 6 give
        // "数量：60".
        goldCountView.setText("数量：" + ratio * totalFee);
        goldCountView.setTextSize(textSizeNormal);
        goldCountView.setTextColor(textColorGray);
        goldCountView.setLayoutParams(lpGoldCount);

        layoutLeft.addView(goldCountView);

        LinearLayout layoutAllPrice = new LinearLayout(this);
        LayoutParams lpAllPrice = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        layoutAllPrice.setLayoutParams(lpAllPrice);
        layoutAllPrice.setOrientation(LinearLayout.HORIZONTAL);

        TextView allPriceTitle = new TextView(this);
        LayoutParams lpAllPriceTitle = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        allPriceTitle.setText("总价：");
        allPriceTitle.setTextSize(textSizeNormal);
        allPriceTitle.setTextColor(textColorGray);
        allPriceTitle.setLayoutParams(lpAllPriceTitle);

        layoutAllPrice.addView(allPriceTitle);

        allPriceView = new TextView(this);
        LayoutParams lpAllPriceTv = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        allPriceView.setTextSize(textSizeNormal);

        String allPriceStr = "￥" + totalFee + ".00";
        // totalFee is shown as whole yuan with a fixed ".00", so 6 gives "￥6.00". The span covers
        // all but the last three characters, enlarging "￥6" to 1.3 times the pixel size set just
        // above. setTextSize must therefore run before the span is built.
        SpannableStringBuilder spStrBuilderAllPrice = new SpannableStringBuilder(
                allPriceStr);

        // 价格的整数部分用大一号的字显示
        spStrBuilderAllPrice.setSpan(new AbsoluteSizeSpan(
                        (int) (allPriceView.getTextSize() * 1.3f)), 0,
                spStrBuilderAllPrice.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        allPriceView.setText(spStrBuilderAllPrice);

        allPriceView.setTextColor(priceColor);
        allPriceView.setLayoutParams(lpAllPriceTv);

        layoutAllPrice.addView(allPriceView);

        layoutLeft.addView(layoutAllPrice);

        bottomLineView = new TextView(this);
        LayoutParams lpLine3 = new LayoutParams(LayoutParams.MATCH_PARENT,
                lineH);
        lpLine3.setMargins(0, lpm, 0, lpm);
        bottomLineView.setBackgroundColor(lineColor);
        bottomLineView.setLayoutParams(lpLine3);

        layoutLeft.addView(bottomLineView);

        serviceTitleView = new TextView(this);
        LayoutParams lpServiceTitle = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        serviceTitleView.setText("官方客服");
        serviceTitleView.setTextSize(textSizeNormal);
        serviceTitleView.setTextColor(textColorGray);
        serviceTitleView.setLayoutParams(lpServiceTitle);

        layoutLeft.addView(serviceTitleView);

        LinearLayout layoutQQ = new LinearLayout(this);
        LayoutParams lpLayoutQQ = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        layoutQQ.setLayoutParams(lpLayoutQQ);
        layoutQQ.setGravity(Gravity.CENTER_VERTICAL);
        layoutQQ.setOrientation(LinearLayout.HORIZONTAL);

        TextView serviceQQTitle = new TextView(this);
        LayoutParams lpServiceQQTitle = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpServiceQQTitle.setMargins(0, lps, 0, lps);

        serviceQQTitle.setText("Q  Q：");
        serviceQQTitle.setTextSize(textSizeNormal);
        serviceQQTitle.setTextColor(textColorGray);
        serviceQQTitle.setLayoutParams(lpServiceQQTitle);

        layoutQQ.addView(serviceQQTitle);

        serviceQqView = new TextView(this);
        LayoutParams lpServiceQQ = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lpServiceQQ.setMargins(0, lps, 0, lps);

        // Underlined to mark the number as tappable; its click listener is set near the end of
        // buildLayout.
        serviceQqView.setText(Html.fromHtml("<u>" + serviceQq
                + "</u>"));
        serviceQqView.setTextSize(textSizeNormal);
        serviceQqView.setTextColor(textColorAccent);
        serviceQqView.setLayoutParams(lpServiceQQ);

        layoutQQ.addView(serviceQqView);

        layoutLeft.addView(layoutQQ);

        LinearLayout layoutPhone = new LinearLayout(this);
        LayoutParams lpLayoutPhone = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        layoutPhone.setLayoutParams(lpLayoutPhone);
        layoutPhone.setGravity(Gravity.CENTER_VERTICAL);
        layoutPhone.setOrientation(LinearLayout.HORIZONTAL);

        TextView servicePhoneTitle = new TextView(this);
        LayoutParams lpServicePhoneTitle = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        servicePhoneTitle.setText("电话：");
        servicePhoneTitle.setTextSize(textSizeNormal);
        servicePhoneTitle.setTextColor(textColorGray);
        servicePhoneTitle.setLayoutParams(lpServicePhoneTitle);

        layoutPhone.addView(servicePhoneTitle);

        servicePhoneView = new TextView(this);
        LayoutParams lpServicePhone = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        servicePhoneView.setText(Html.fromHtml("<u>" + servicePhone
                + "</u>"));
        servicePhoneView.setTextSize(textSizeNormal);
        servicePhoneView.setTextColor(textColorAccent);
        servicePhoneView.setLayoutParams(lpServicePhone);

        layoutPhone.addView(servicePhoneView);

        layoutLeft.addView(layoutPhone);

        // The divider view is lineH wide and fills the full height; its stroke is also lineH wide,
        // drawn at the view's horizontal centre.
        DashedLineView dashedLine = new DashedLineView(this, lineColor, lineH);

        LayoutParams lpDashedLine = new LayoutParams(lineH,
                LayoutParams.MATCH_PARENT);
        dashedLine.setLayoutParams(lpDashedLine);

        LinearLayout layoutRight = new LinearLayout(this);
        // Weight 1 lets the right pane take whatever width the left pane and the divider leave.
        LayoutParams lpRight = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1);

        layoutRight.setBackgroundColor(rightPanelColor);
        layoutRight.setPadding(lpm, lpl, 0, 0);
        layoutRight.setOrientation(LinearLayout.VERTICAL);
        layoutRight.setLayoutParams(lpRight);

        TextView payWayTitle = new TextView(this);
        LayoutParams lpPayWayTitle = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        payWayTitle.setText("支付方式");
        payWayTitle.setTextSize(textSizeMedium);
        payWayTitle.setTextColor(textColorDark);
        payWayTitle.setLayoutParams(lpPayWayTitle);

        layoutRight.addView(payWayTitle);

        // payWayViews also serves as a seen-set here: a wayId that is already mapped is skipped,
        // so repeated ids produce a single row.
        for (PayWay payWay : payWays) {
            if (payWayViews.containsKey(payWay.wayId)) {
                continue;
            }
            LinearLayout layoutPayWay = new LinearLayout(this);
            LayoutParams lpLayoutPayWay = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lpLayoutPayWay.setMargins(0, lps, 0, 0);

            layoutPayWay.setLayoutParams(lpLayoutPayWay);
            layoutPayWay.setGravity(Gravity.CENTER_VERTICAL);
            layoutPayWay.setPadding(lps, lps, lps, lps);
            layoutPayWay.setOrientation(LinearLayout.HORIZONTAL);

            ImageView payWayIcon = new ImageView(this);
            LayoutParams lpPayWayIcon = new LayoutParams(iconSize, iconSize);

            payWayIcon.setLayoutParams(lpPayWayIcon);
            // For an unknown id iconFileName is null and is passed to getDrawable as is.
            payWayIcon.setImageDrawable(ResourceLoader.getDrawable(payWay.iconFileName));

            layoutPayWay.addView(payWayIcon);

            TextView payWayNameView = new TextView(this);
            // 设置权重
            LayoutParams lpPayWayName = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            // Weight 1 lets the name take the spare row width, which pushes the arrow to the right
            // edge.
            lpPayWayName.setMargins(lpm, 0, 0, 0);

            payWayNameView.setText(payWay.name);
            payWayNameView.setTextSize(textSizeMedium);
            payWayNameView.setTextColor(textColorGray);
            payWayNameView.setLayoutParams(lpPayWayName);

            layoutPayWay.addView(payWayNameView);

            TextView arrowView = new TextView(this);
            LayoutParams lpArrow = new LayoutParams(smallIconSize, smallIconSize);

            // The arrow is the background image of an empty TextView fixed at smallIconSize
            // square.
            arrowView.setBackgroundDrawable(ResourceLoader.getDrawable("dayuhao.png"));
            arrowView.setText("");
            arrowView.setTextSize(textSizeMedium);
            arrowView.setTextColor(textColorAccent);
            arrowView.setLayoutParams(lpArrow);

            layoutPayWay.addView(arrowView);

            layoutRight.addView(layoutPayWay);

            // A full-width line under each row separates it from the next one.
            TextView rowLine = new TextView(this);
            LayoutParams lpRowLine = new LayoutParams(
                    LayoutParams.MATCH_PARENT, lineH);

            rowLine.setBackgroundColor(lineColor);
            rowLine.setLayoutParams(lpRowLine);

            layoutRight.addView(rowLine);

            // All rows share this activity as listener; onClick finds the tapped row by comparing
            // views in payWayViews, whose key is the wayId passed to startPay.
            layoutPayWay.setOnClickListener(this);

            payWayViews.put(payWay.wayId, layoutPayWay);
        }

        rootLayout.addView(layoutLeft);
        rootLayout.addView(dashedLine);
        rootLayout.addView(layoutRight);

        rootLayout.setBackgroundColor(Color.WHITE);

        // 给客服电话和号码添加点击事件
        serviceQqView.setOnClickListener(this);
        servicePhoneView.setOnClickListener(this);

        setContentView(rootLayout);
    }

    /**
     * The contact views open QQ or the dialer with the fixed numbers; any other view is treated as
     * a pay-way row.
     */
    @Override
    public void onClick(View view) {
        if (view == serviceQqView) {
            ContactUtil.openQQ(view.getContext(), serviceQq);
        } else if (view == servicePhoneView) {
            ContactUtil.callPhone(view.getContext(), servicePhone);
        } else {
            // Every row is made non-clickable and non-focusable, so a second row tap cannot start
            // another payment. This works because setClickable(false) runs after the
            // setOnClickListener call in buildLayout. HashMap order is unspecified, so startPay
            // may run before some rows are disabled, though all of it happens within this one
            // call.
            for (Map.Entry<String, View> entry : payWayViews.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setFocusable(false);
                entry.getValue().setFocusableInTouchMode(false);

                // This root setup repeats for each entry with the same values, so the end result
                // is the same as doing it once. From then on a tap on the root shows a toast and
                // finishes the activity.
                rootLayout.setClickable(true);
                rootLayout.setFocusable(true);
                rootLayout.setFocusableInTouchMode(true);
                rootLayout.requestFocus();
                rootLayout.requestFocusFromTouch();

                rootLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Toast.makeText(PayActivity.this, "支付结束，手动退出", Toast.LENGTH_SHORT).show();
                        PayActivity.this.finish();
                    }
                });

                // Only the entry whose view is the tapped row starts payment, using its wayId.
                if (entry.getValue() == view) {
                    startPay(entry.getKey());

                    // For wxpay the activity finishes right after startPay, without waiting for a
                    // tap on the root.
                    if (entry.getKey().equals("wxpay")) {
                        finish();
                    }
                }
            }
        }

    }

}
