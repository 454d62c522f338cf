package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.List;

//OpenDirResponse的升级版，下面case中返回失败除offset和error实例，其他为空
//1.当请求目录不存在时，
//2.Total值不一致，建议刷新
//3.当请求的offset超过总长度时，返回total=0
//4.一页的长度为65535，超过此值时，按65535处理，返回total为请求的值
//5.default number is setup in setFileTypesVector，number=0是默认使用此值
public class OpenDirResponse2 extends BaseCmdResponse {

    /**
     * The next page starts at offset + list.size(). With total 120 and pages of 50, the offsets
     * run 0, 50, 100, and the last page holds 20. Paging stops once the next offset reaches total.
     */
    public int total; /* total files */
    public List<SongInfo> list; /*sub dir list or file list */
    public String path;
    public int offset;/*offset of total files,the first number is 0*/
}
