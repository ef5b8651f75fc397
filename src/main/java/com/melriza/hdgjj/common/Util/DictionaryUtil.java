/*
 * Translates between code values and display names. The list-based methods scan CodeListBean
 * groups whose type equals the requested one, and they return the input when the list is null or
 * empty or nothing matches. The fixed mappers turn code strings into Chinese labels with a switch
 * and return unrecognised codes unchanged. getBankList and getBankCode pair up: every name either
 * list offers has a case in getBankCode.
 */
package com.melriza.hdgjj.common.Util;

import com.melriza.hdgjj.bean.CodeListBean;

import java.util.ArrayList;
import java.util.List;

public class DictionaryUtil {
    public static String[] getList(List<CodeListBean> beans, String type){
        List<String> list = new ArrayList<>();
        if(beans==null || beans.size()==0){
            return list.toArray(new String[list.size()]);
        }
        // Every group with a matching type adds its names in list order, so duplicate groups
        // contribute all of their entries.
        for(CodeListBean bean : beans){
            if(type.equals(bean.getType())){
                for(int j =0;j<bean.getInfo().size();j++){
                    list.add(bean.getInfo().get(j).getName());
                }
            }
        }
        String[] temp = list.toArray(new String[list.size()]);
        return temp;
    }

    public static String getCode(List<CodeListBean> beans, String type, String info){
        if(beans==null || beans.size()==0){
            return info;
        }
        for(CodeListBean bean : beans){
            // This returns the code of the first entry whose name matches, so a name that appears
            // in several groups resolves to the earliest one.
            if(type.equals(bean.getType())){
                for(int j =0;j<bean.getInfo().size();j++){
                    if(info.equals(bean.getInfo().get(j).getName())){
                        return bean.getInfo().get(j).getCode();
                    }
                }
            }
        }
        return info;
    }
    public static String getInfo(List<CodeListBean> beans, String type, String code){
        if(beans==null || beans.size()==0){
            return code;
        }
        for(CodeListBean bean : beans){
            // This is the reverse of getCode: the first entry whose code matches supplies its
            // name.
            if(type.equals(bean.getType())){
                for(int j =0;j<bean.getInfo().size();j++){
                    if(code.equals(bean.getInfo().get(j).getCode())){
                        return bean.getInfo().get(j).getName();
                    }
                }
            }
        }
        return code;
    }
    // 返回最后一个匹配项的名称
    public static String getInfo(List<CodeListBean.InfoTqhkInfoBean> beans, String code){
        if(beans==null || beans.size()==0){
            return code;
        }
        String name = code;
        for(CodeListBean.InfoTqhkInfoBean bean : beans){
            if(code.equals(bean.getCode())){
                name = bean.getName();
            }
        }
        return name;
    }

    /***
     * 0：正常；1：全部冻结；2：部分冻结
     * @param frzFlag
     * @return
     */
    public static String getFrzFlag(String frzFlag){
        switch (frzFlag){
            case "0":
                return "正常";
            case "1":
                return "全部冻结";
            case "2":
                return "部分冻结";
            default:
                return frzFlag;
        }
    }

    /***
     * 0: 正常；1：封存；4：外部转出销户；5：提取销户；6,冻结；9：销户; 99：其他
     * @param stateCode
     * @return
     */
    public static  String getPersAccState(String stateCode){
        // The code is parsed to int first, so "00" also maps to 正常, and non-numeric text throws
        // NumberFormatException. The default case returns the original text, not the parsed
        // number.
        int code = Integer.valueOf(stateCode);
        switch (code){
            case 0:
                return "正常";
            case 1:
                return "封存";
            case 4:
                return "外部转出销户";
            case 5:
                return "提取销户";
            case 6:
                return "冻结";
            case 9:
                return "销户";
            case 99:
                return "其他";
            default:
                return stateCode;
        }
    }
    /***
     *证件类型：1-身份证;2-军官证;3-护照;4-外国人永久居留证 9-其他
     * @param zjlxtype
     * @return
     */
    public static  String getZjlx(String zjlxtype){
        switch (zjlxtype){
            case "1":
                return "身份证";
            case "2":
                return "军官证";
            case "3":
                return "护照";
            case "4":
                return "外国人永久居留证";
            case "9":
                return "其他";
            default:
                return (zjlxtype);
        }
    }
    /*
    *00:申请 01:审批 02:合同签订 90:合同终止 07:担保办理 08:通知放款 09:放款
    */
    public static  String getHtState(String state){
        switch (state){
            case "00":
                return "申请";
            case "01":
                return "审批";
            case "02":
                return "合同签订";
            case "07":
                return "担保办理";
            case "08":
                return "通知放款";
            case "09":
                return "放款";
            case "90":
                return "合同终止";
            default:
                return state;
        }
    }
    /*
    *1-等额本息 2-等额本金
    */
    public static  String getHkfs(String hkfs){
        // As in getPersAccState, parsing first means a leading-zero code such as "01" still
        // matches case 1.
        switch (Integer.valueOf(hkfs) ){
            case 1:
                return "等额本息";
            case 2:
                return "等额本金";
            default:
                return hkfs;
        }
    }
    /*
    *1002-河北银行永年支行,0113-工行
    */
    public static  String getJbyh(String bankcode){
          // Each entry is a code, a hyphen and a branch name. The array is rebuilt from the
          // literal on every call.
          String arr_yhs[] = "0113-工行新兴支行,1002-河北银行永年支行,0103-工行和平支行,0301-交行邯郸分行营业部,0205-建行城建支行,0401-民生银行邯郸营业部,0501-农行丛台支行,0701-邮行光明桥支行,0901-中行邯山支行,1001-河北银行邯郸营业部,1301-光大银行邯郸营业部,1601-中信银行邯郸营业部,2903-邯郸银行汇丰支行,3001-邢台银行龙湖支行,3501-沧州银行丛台支行,0202-建行光明支行,0902-中行营业部,0903-中行联纺支行,2901-邯郸银行人民支行,2902-邯郸银行复兴支行,0105-工行曲周县支行,0502-农行曲周县支行,0207-建行成安县支行,0702-邮行邱县支行,0911-中行邱县支行,0112-工行广平县支行,0208-建行广平县支行,0703-邮行鸡泽县支行,0106-工行涉县支行,0209-建行涉县支行,0504-农行涉县支行,0904-中行涉县支行,0210-建行武安市支行,0704-邮行武安市支行,0905-中行武安市支行,0107-工行峰峰支行,0211-建行峰峰矿区支行,0906-中行峰峰支行,0111-工行永年支行,0212-建行永年支行,0213-建行大名县支行,0108-工行魏县支行,0506-农行魏县支行,0109-工行磁县支行,0908-中行磁县支行,0215-建行临漳县支行,0110-工行馆陶县支行,0709-邮行肥乡支行".split(",");
        for (String str : arr_yhs){
            // Only an entry whose code part equals bankcode matches.
            if(str.startsWith(bankcode + "-")){
                // Index 1 is the branch name, since no name in the table contains a hyphen.
                return str.split("-")[1];
            }
        }
       return  bankcode;
    }
    /*
    *1-满意 2-基本满意 3-不满意
    */
    public static  String getFwpj(String fwpj){
        // Trimming lets padded input such as " 2 " parse, which Integer.valueOf alone rejects.
        switch (Integer.valueOf(fwpj.trim())){
            case 1:
                return "满意";
            case 2:
                return "基本满意";
            case 3:
                return "不满意";
            default:
                return fwpj;
        }
    }
    /*
    *0-借款人 1-共同借款人 9其他
    */
    public static  String getKkrType(String kkrType){
        switch (Integer.valueOf(kkrType)){
            case 0:
                return "借款人";
            case 1:
                return "共同借款人";
            case 9:
                return "其他";
            default:
                return kkrType;
        }
    }
    public  static String[] getBankList(int cstate){
        // Status 0 gives ten banks and leaves out 沧州银行, 邢台银行 and 中国银行. Any other value gives all
        // thirteen.
        if(cstate==0){
            return new String[]{"中国光大银行","中信银行" ,"邯郸银行","中国交通银行","中国农业银行","中国邮政储蓄银行","河北银行","中国工商银行","中国建设银行","中国民生银行"};
        }
          return new String[]{"沧州银行" ,"邢台银行","中国光大银行","中信银行","邯郸银行","中国交通银行","中国农业银行","中国邮政储蓄银行","中国银行","河北银行","中国工商银行","中国建设银行","中国民生银行"};
    }
    public  static String getBankCode(String bankName){
        switch (bankName){
            case "沧州银行" :
                return "0032";
            case "邢台银行" :
                return "0030";
            case "中国光大银行" :
                return "0013";
            case "中信银行" :
                return "0016";
            case "邯郸银行" :
                return "0029";
            case "中国交通银行" :
                return "0003";
            case "中国农业银行" :
                return "0005";
            case "中国邮政储蓄银行" :
                return "0007";
            case "中国银行" :
                return "0009";
            case "河北银行" :
                return "0010";
            case "中国工商银行" :
                return "0001";
            case "中国建设银行" :
                return "0002";
            case "中国民生银行" :
                return "0004";

        }
        // An unknown name gives an empty string, unlike the label methods, which echo their input.
        return  "";
    }
}
