/*
 * Shows a fixed "about" page. On creation it loads the layout, registers the activity with the
 * shared refresh and Cache helpers, and sets the toolbar title. It then renders the HTML string
 * below as styled text in a single TextView.
 */
package com.brivivan.bus.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;

public class GuanYuActivity extends BaseActivity {

	/**
	 * Html.fromHtml applies no CSS classes, so the class attributes on the div elements add no
	 * styling. Only tags such as b, strong, em, br, p and span carry through to the displayed
	 * text.
	 */
	private String msg = "<div class=\"rightbox_s\"><div class=\"box\"><div align=\"center\">"+
		"位于示例路1号的青岚大厦</div></div><div class=\"aboutright\">"+
		"<p><b>青岚示例集团</b><br/>　　青岚示例集团注册资金一亿元人民币（以下简称青岚示例），由远帆样本集团全资成立。总部设于上海。<br/>青岚示例应人民银行2号令的要求，专营预付卡业务的发行、软件开发、受理。公司主要产品为记名预付卡和不记名预付卡两种产品形态，以技术研发、客户服务、市场开发为主要经营范围，团队成员由远帆样本相关部门划转入青岚示例的企业编制，全面承接原远帆样本的预付卡业务，并逐步开发自主知识产权的相关产品。<br/>青岚示例专注预付卡产品的综合解决方案，致力打造中国领先的预付卡服务平台。为企业、个人客户提供高效、准确、便捷的预付卡支付和受理环境，目前可提供7000多家特约商户，让您尽享青岚示例卡的优质服务。<br/><br/></p><p><b>远帆样本集团</b><br/>　　成立于2005年3月，由<span style=\"color:#36F;\"><strong>松涛示例集团</strong>（<em>国有投资公司</em>）</span>、<span style=\"color:#36F;\"><strong>明川示例集团<strong>（<em>国有控股上市公司</em>）</span>、白鹭示例集团等共同投资成立的一家企业服务公司，注册资金5060万元。公司主要业务为，为储值卡运营服务商提供数据运营管理和资金清算服务，通过员工服务卡体系为企事业单位提供各种员工福利相关的管理、策划、咨询服务及代理服务。<br/><br/></p><div class=\"clear\"></div><h2>关联公司</h2><p><b>云岭示例集团</b>成立于1994年，公司注册资金为10920万人民币。公司主要业务包括金融POS机生产销售、多媒体自助终端生产销售、计算机网络工程、金卡工程、电子商务、文档影像管理及计算机软硬件的研究、开发于一身，为金融商业银行和政府部门提供各种系统集成，技术支持和售后服务，同时承担新产品的研制和开发，2001年云岭示例被评为上海市高新技术企业。</p><p><b>星河示例集团</b>是晨曦示例旗下一家专业为银行卡金融机构和其他发卡机构提供POS专业化服务的全国性的有限责任公司，公司成立于2003年2月，注册资金38042万元人民币，现有员工人数超过1200人，总部设立在上海。</p></div></div></div></div>";
	private TextView guanYu_TextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanyu);
		getRefresh(this);
		Cache.add(this);
		getToolbar(this).setToolbarCentreText("关于");
		// The lookup has to follow setContentView, because before the layout is inflated
		// findViewById finds nothing to return.
		guanYu_TextView = (TextView) findViewById(R.id.GuanYu_TextView);
		guanYu_TextView.setText(Html.fromHtml(msg));
	}
}
