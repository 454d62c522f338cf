/*
 * Command payload asking for song metadata to be parsed again, addressed by a folder path and a
 * file name. The integer fileType field chooses the scope of the parse; its codes are described in
 * the notes above the class.
 */
package com.sollenex.msgmodule.message;

//对歌曲进行解析，填充除文件定位和URL外的其他所有字段，需要进行重新扫描
//type：0,1,2,3,4，大小写不敏感
//0表示健全范围：支持大小写，0确保是要全部进行重新解析
//1表示只解析单个文件，不按type进行过滤.空的filename表示根据前面两个参数进行判断，如果是列表或者单个文件中选择一项
//2.表示只解析列表，2.filename永远为空
//3.表示解析文件夹下的所有文件，包含子文件夹的文件
//4.表示解析文件夹下的所有文件，不包含子文件夹的文件

//UI根据type严格判断数据的完整性，补齐数据才能保证歌曲正常，网络不好，长时间内填写不完整的数据，UI会显示未知

//针对歌曲中的封面图片，支持Jpeg420,jpeg444,Png,YUV等，默认缩放为256*256，一行，非整数行后面存在的空象素以0填充


//修改触发相关interface:   SysServer(MediaLib)/scan/parseLostSongInfoRequest
public class ParseSongInfoRequest extends BaseCmdRequest {
    public String path;
    public String filename;
    public int fileType;
}
