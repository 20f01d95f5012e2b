/*
 * Holds one news list row as ten strings, from date and time through provider and item fields. It
 * also gives positional access to those fields so code can read a row by column index.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Common.News;

public class NewsListDataFormat {

	public String		date;          //날자
	public String		time;          //시간
	public String		news;          //내용
	public String		providercode;  //퍼블리셔 코드
	public String		providerSubcode;//퍼블리셔 서브 코드
	public String		provider;      //퍼블리셔
	public String		seqnum;        //시퀀스 넘버
	public String		datatype;      //데이터 타입
	public String		itemcode;      //종목코드
	public String		item;          //종목명
	
	public NewsListDataFormat(String _date, String _time, String _news, String _providercode,
			String _providerSubcode,String _provider,String _seqnum,
			String _datatype,String _itemcode,String _item) {
		date = _date;
		time = _time;
		news = _news;
		providercode = _providercode;
		providerSubcode = _providerSubcode;
		provider = _provider;
		seqnum = _seqnum;
		datatype = _datatype;
		itemcode = _itemcode;
		item = _item;
	}

	/**
	 * Index 0 through 9 follows the constructor's parameter order, for example 2 gives news and 8
	 * gives itemcode.
	 */
	public String getData(int _index) {
		switch (_index) {
		case 0:
			return date;
		case 1:
			return time;
		case 2:
			return news;
		case 3:
			return providercode;
		case 4:
			return providerSubcode;
		case 5:
			return provider;
		case 6:
			return seqnum;
		case 7:
			return datatype;
		case 8:
			return itemcode;
		case 9:
			return item;
		}
		// Any index outside 0 to 9 yields null rather than throwing, so callers must handle null.
		return null;
	}
}
