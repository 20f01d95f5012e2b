/*
 * Holds one news item's fields as strings and lets callers read any field by position through
 * getData, where indexes 0 to 10 follow the constructor's argument order.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.NewsTicker;

public class NewsRealDataFormat
{
	public String newstitle;
	public String providercode;
	public String providersubcode;
	public String seqnum;
	public String itemcode;
	public String item;
	public String newsprovider;
	public String time;
	public String date;
	public String type;
	public String newsprovider2;


	/**
	 * The ten-argument form leaves newsprovider2 null, so getData(10) returns null for items built
	 * this way.
	 */
	public NewsRealDataFormat(String _newstitle, String _providercode, String _providerSubcode, String _seqnum, String _itemcode, String _item,
			String _provider, String _time, String _date, String _type)
	{
		newstitle = _newstitle;
		providercode = _providercode;
		providersubcode = _providerSubcode;

		seqnum= _seqnum;
		itemcode = _itemcode;
		item = _item;
		newsprovider = _provider;
		time = _time;
		date = _date;
		type = _type;
	}

	public NewsRealDataFormat(String _newstitle, String _providercode, String _providerSubcode, String _seqnum, String _itemcode, String _item,
							  		String _provider, String _time, String _date, String _type, String _provider2)
	{
		newstitle = _newstitle;
		providercode = _providercode;
		providersubcode = _providerSubcode;
		seqnum= _seqnum;
		itemcode = _itemcode;
		item = _item;
		newsprovider = _provider;
		time = _time;
		date = _date;
		type = _type;
		newsprovider2 = _provider2;
	}

	/**
	 * Any index outside 0 to 10 falls through the switch and yields null. For example, the history
	 * cell reads index 7 for time, 0 for title and 6 for provider.
	 */
	public String getData(int _index)
	{
		switch(_index)
		{
		case 0: return newstitle;
		case 1: return providercode;
		case 2: return providersubcode;
		case 3: return seqnum;
		case 4: return itemcode;
		case 5: return item;
		case 6: return newsprovider;
		case 7: return time;
		case 8: return date;
		case 9: return type;
		case 10: return newsprovider2;
		}

		return null;
	}
}
