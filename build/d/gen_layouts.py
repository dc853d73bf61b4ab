# Writes group D's layouts (run once; the XML files are what the build uses).
import os
OUT = os.path.join(os.path.dirname(__file__), '../../src/main/res/layout')
A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
SRL = 'com.scwang.smartrefresh.layout.SmartRefreshLayout'

def el(tag, id=None, w='match_parent', h='wrap_content', attrs='', kids=None):
    if (h == '0dp' or w == '0dp') and 'layout_weight' not in attrs:
        attrs = 'layout_weight=1;' + attrs
    return (tag, id, w, h, attrs, kids)

def render(node, depth, root=False):
    tag, id, w, h, attrs, kids = node
    pad = '    ' * depth
    s = pad + '<' + tag + (' ' + A if root else '')
    if id:
        s += '\n' + pad + '    android:id="@+id/%s"' % id
    s += '\n' + pad + '    android:layout_width="%s"\n' % (w if w.startswith('@') or w[0].isdigit() else w) + pad + '    android:layout_height="%s"' % h
    seen = {}
    for a in attrs.split(';'):
        a = a.strip()
        if a:
            k, v = a.split('=', 1)
            seen[k] = v  # a later value of the same attribute wins
    for k, v in seen.items():
        s += '\n' + pad + '    %s="%s"' % (k if ':' in k else 'android:' + k, v)
    if kids:
        s += '>\n' + ''.join(render(k, depth + 1) for k in kids) + pad + '</' + tag + '>\n'
    else:
        s += ' />\n'
    return s

def layout(name, node):
    with open(os.path.join(OUT, name + '.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Group D. -->\n' + render(node, 0, True))

def V(*kids, id=None, h='match_parent', attrs=''):
    return el('LinearLayout', id, h=h, attrs='orientation=vertical;' + attrs, kids=list(kids))

def H(*kids, id=None, attrs=''):
    return el('LinearLayout', id, attrs='orientation=horizontal;gravity=center_vertical;' + attrs, kids=list(kids))

def T(id, text='', w='wrap_content', attrs=''):
    return el('TextView', id, w=w, attrs=('text=%s;' % text if text else '') + 'textSize=15sp;textColor=#333333;padding=8dp;' + attrs)

def E(id, hint, w='match_parent'):
    return el('EditText', id, w=w, attrs='hint=%s;textSize=15sp;padding=8dp;inputType=text;imeOptions=actionSearch' % hint)

def I(id, src='@drawable/d_placeholder', w='24dp', h='24dp', attrs=''):
    return el('ImageView', id, w=w, h=h, attrs='src=%s;' % src + attrs)

def RL(id, *kids, attrs=''):
    return el('RelativeLayout', id, attrs=attrs, kids=list(kids))

def RV(id, h='match_parent'):
    return el('androidx.recyclerview.widget.RecyclerView', id, h=h)

def SRLW(id, kid, h='match_parent'):
    return el(SRL, id, h=h, kids=[kid])

def EMPTY(id, tid, text='暂无数据', h='wrap_content'):
    return V(T(tid, text, attrs='layout_gravity=center'), id=id, h=h, attrs='gravity=center;visibility=gone')

def entry(id, text):
    return RL(id, T(None, text), attrs='padding=4dp')

# the institution tab
layout('fragment_new_institution', V(
    RL('location_layout', T('location_title', '成都市')),
    H(E('search_edittext', '搜索机构名称', w='0dp'), I('iv_delete', attrs='visibility=gone')),
    el('com.google.android.material.appbar.AppBarLayout', 'app_bar_layout', kids=[V(
        I('ad_iv', w='match_parent', h='60dp'),
        RL('top_rl', T(None, '推荐')),
        el('com.youth.banner.Banner', 'main_banner', h='120dp'),
        H(entry('main_information_rl', '资讯'), entry('main_white_list_rl', '黑白名单'),
          entry('main_safety_duty_risk', '安全责任险'), entry('main_inquire', '风险查询')),
        h='wrap_content')]),
    H(T('item_new', '安心机构'), T('item_recommend', '线上机构')),
    SRLW('smartRefreshLayout', el('hk.teltafen.education.widget.TabViewPager', 'viewPager', h='match_parent'), h='0dp')))

def sortbar(ids):
    (lp, tp, vp), (ls, ts, vs), (lc, tc, vc) = ids
    def one(l, t, v, text):
        return el('LinearLayout', l, w='0dp', attrs='layout_weight=1;orientation=horizontal;gravity=center', kids=[T(t, text), el('View', v, w='8dp', h='8dp', attrs='background=#2D9EFF')])
    return H(one(lp, tp, vp, '距离'), one(ls, ts, vs, '评分'), one(lc, tc, vc, '评论'))

layout('fragment_an_xing_institution', V(
    sortbar([('ll_position', 'tv_position_title', 'view_position_up'), ('ll_score', 'tv_score_title', 'view_score_up'), ('ll_comment', 'tv_comment_title', 'view_comment_up')]),
    SRLW('smartRefreshLayout', RV('rv'), h='0dp'),
    EMPTY('emptyLayout', 'tv_empty')))
layout('fragment_online_institution', V(
    SRLW('smartRefreshLayout', el('androidx.core.widget.NestedScrollView', 'online_content', h='match_parent', kids=[V(RV('recyclerView', h='wrap_content'), h='wrap_content')]), h='0dp'),
    EMPTY('empty', 'empty_tips')))
layout('fragment_main', V(
    H(el('LinearLayout', 'location_btn', w='wrap_content', kids=[T('location_title', '成都市')]), E('main_search_edit', '搜索机构名称', w='0dp'), I('iv_delete', attrs='visibility=gone')),
    el('com.youth.banner.Banner', 'main_banner', h='120dp'),
    H(entry('main_information_rl', '资讯'), entry('main_white_list_rl', '黑白名单'),
      entry('main_safery_duty_risk', '安全责任险'), entry('main_inquire', '风险查询')),
    sortbar([('position_btn', 'position_title', 'position_up_img'), ('score_btn', 'score_title', 'score_up_img'), ('comment_btn', 'comment_title', 'comment_up_img')]),
    SRLW('main_smartRefresh', RV('main_recycler'), h='0dp'),
    EMPTY('empty_layout', None, '暂未搜索到相关机构')))

layout('item_search_institution', H(
    I('iv_institution_logo', w='48dp', h='48dp'),
    V(T('tv_institution_name', attrs='textStyle=bold'), T('tv_institution_address'), H(T('tv_institution_score'), T('tv_institution_distance')), h='wrap_content'),
    attrs='padding=8dp'))
layout('item_institution_list', H(
    I('iv_institution_logo', w='48dp', h='48dp'),
    V(T('tv_institution_name', attrs='textStyle=bold'), T('tv_institution_address'), h='wrap_content', attrs='layout_weight=1'),
    T('tv_institution_tag'), attrs='padding=8dp'))

layout('activity_region_selection', V(
    RL('potision_btn', T('potision_title')),
    RV('county_recycler', h='wrap_content'),
    T(None, '选择城市'),
    RV('city_recycler', h='0dp')))
layout('item_region', V(T('tv_region_name', attrs='gravity=center;textColor=@color/d_region_text'), h='wrap_content', attrs='background=#F3F3F3'))

layout('activity_school_list', V(
    H(RL('rl_school_list_area', H(T('tv_school_list_area', '全部区域'), I('ic_school_list_area', '@mipmap/icon_down_arrow2', '12dp', '12dp')), attrs='layout_weight=1'),
      RL('rl_school_list_type', H(T('tv_school_list_type'), I('ic_school_list_type', '@mipmap/icon_down_arrow2', '12dp', '12dp')), attrs='layout_weight=1')),
    el('RelativeLayout', 'rl_school_list_content', h='match_parent', kids=[
        V(T('tv_school_list_count'), SRLW('refresh_layout', RV('recycler_view')), id='ll_content'),
        RL('include_empty', T(None, '暂无数据', attrs='layout_centerInParent=true'), attrs='visibility=gone')])))
layout('pop_school_list_filter', V(
    V(T('tv_type_default', '综合', w='match_parent'), T('tv_type_sort1', '白名单', w='match_parent'), T('tv_type_sort2', '黑名单', w='match_parent'), h='wrap_content', attrs='background=#FFFFFF'),
    el('View', 'mask_view', h='match_parent', attrs='background=#66000000')))
def wheels(p, c, k):
    return H(el('com.contrarywind.view.WheelView', p, w='0dp', h='200dp', attrs='layout_weight=1'),
             el('com.contrarywind.view.WheelView', c, w='0dp', h='200dp', attrs='layout_weight=1'),
             el('com.contrarywind.view.WheelView', k, w='0dp', h='200dp', attrs='layout_weight=1'))
layout('popupwindow_chooses_area', V(
    V(H(T('tv_cancel', '取消'), T('tv_sure', '确定')), wheels('province_wv', 'city_wv', 'county_wv'), id='ll_wheelview', h='wrap_content', attrs='background=#FFFFFF'),
    el('LinearLayout', 'll_empty', h='200dp', attrs='background=#66000000'), h='wrap_content'))
layout('wheelview', V(
    H(I('back', '@drawable/ic_title_back'), T('tvCancel', '取消'), T('tvSure', '确定')),
    wheels('provinceWv', 'cityWv', 'countyWv')))

layout('activity_search', V(
    H(I('activity_search_back', '@drawable/ic_title_back'), E('activite_search_input', '搜索机构名称', w='0dp'), I('activite_search_input_clear', attrs='visibility=gone'), T('activity_search_list_search', '取消')),
    el('RelativeLayout', 'activite_search_list_result', h='match_parent', kids=[SRLW('activity_search_list_refresh', RV('activity_select_children_recyview'))]),
    EMPTY('activity_select_children_empty', None, '暂无搜索结果')))

layout('activity_information', V(
    T('message'),
    V(SRLW('information_refresh', RV('information_recycler')), id='contentLayout'),
    EMPTY('emptyView', None, '暂无资讯'),
    V(id='placeholderLayout', h='wrap_content')))
layout('item_text', V(T('tv_title'), T('tv_subTitle'), h='wrap_content'))
layout('item_poster', V(T('tv_title'), I('iv_image', w='match_parent', h='120dp'), T('tv_subTitle'), h='wrap_content'))
layout('item_one_picture', H(V(T('tv_title'), T('tv_subTitle'), h='wrap_content', attrs='layout_weight=1'), I('iv_image', w='96dp', h='64dp')))
def card(c, i):
    return el('androidx.cardview.widget.CardView', c, w='0dp', h='64dp', attrs='layout_weight=1', kids=[I(i, w='match_parent', h='match_parent')])
layout('item_three_picture', V(T('tv_title'), H(card('cv_image_a', 'iv_image_a'), card('cv_image_b', 'iv_image_b'), card('cv_image_c', 'iv_image_c')), T('tv_subTitle'), h='wrap_content'))

layout('activity_risk_inquire', V(
    H(I('iv_back', '@drawable/ic_title_back'), E('search_et', '输入机构名称查询', w='0dp'), I('iv_delete', attrs='visibility=gone')),
    el('com.google.android.material.appbar.AppBarLayout', 'appbarlayout', kids=[I('iv_detail_status', w='match_parent', h='60dp')]),
    V(T('tv_report_register_x', '举报登记机构'), T('tv_report_branch_x', '举报分支机构'), T('tv_report_edu_provider_x', '举报提供教育服务人员'), id='ll_normal', h='wrap_content'),
    EMPTY('ll_empty', None, '未查询到相关机构'),
    SRLW('refreshLayout', RV('recyclerView'))))

layout('activity_ev_complaint', el('ScrollView', 'scrollView', h='match_parent', kids=[
    el('RelativeLayout', 'rl_content', kids=[V(
        E('et_report_org', '请输入机构名称'),
        RL('tv_select_org', T('tv_select_org_address', attrs='hint=请选择机构所在区域')),
        E('et_address', '请输入详细地址'),
        E('et_content', '请输入举报内容'),
        RV('rv_image', h='wrap_content'),
        E('et_name', '联系人（选填）'),
        E('et_phone', '联系电话'),
        T('tv_OK', '提交', w='match_parent', attrs='gravity=center'), h='wrap_content')])]))
layout('open_function_popup_layout', V(
    T('id_card_take_photo', '拍照', w='match_parent'), T('id_card_photo_album', '从相册选择', w='match_parent'), T('id_card_cancel', '取消', w='match_parent'),
    h='wrap_content', attrs='background=#FFFFFF'))
layout('item_complaint_image', el('FrameLayout', None, w='64dp', h='64dp', kids=[
    I('iv_complaint_image', w='match_parent', h='match_parent', attrs='scaleType=centerCrop'),
    I('iv_complaint_image_delete', '@drawable/d_placeholder', '16dp', '16dp', attrs='layout_gravity=top|end')]))

layout('activity_info_notice', V(
    SRLW('record_refresh', RV('record_rv'), h='0dp'),
    EMPTY('ll_empty', None, '暂无记录')))
layout('item_complaint_record', V(H(T('tv_record_title', attrs='textStyle=bold'), T('tv_record_status')), T('tv_record_content'), T('tv_record_time'), h='wrap_content'))
