/*
 * Collects article entries that match an anchor across a set of books, groups them into reports by
 * their tag chains, and prints each report wrapped in indented start and end tags. The books live
 * in the shared book_center, which is filled by the constructor from the arguments or by
 * addArticle from a byte page. Board numbers on article entries index into book_center. The normal
 * order is getArticles, then getReport over the resulting ArticlePost, then printReport with that
 * same ArticlePost, because reports store only positions into it. The remaining public methods
 * edit reports and their tag strings in place and return the card they were given.
 */
package exec;

public class
OperateReport
	extends	DebugObject
{
	/**
	 * Shared by every method; position i here is the board number that article entries carry and
	 * that getIndexCard and getStoreHouse look up.
	 */
	private BookCenter		book_center = new BookCenter();
	private static String	EMPTY_STRING = "";
	private static String	SPACE_STRING = " ";
	private static String	FOUR_SPACE_STRING = "    ";
	private static String	SLASH_STRING = "/";
	private static String	REPORT_ERROR = "Report error";
	private static String	PARAMETER_ERROR = "Parameter error";

	public OperateReport ()
	{
	}

	/**
	 * Adds each argument as a book, in order; a null array or the first failing book throws, so no
	 * object is returned.
	 */
	public OperateReport (String args[]) throws Exception
	{
		if (args == null) {
			throw new Exception (getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		/*
		 * 関連づける
		 */
		for (int i = 0; i < args.length; i++) {
			try {
				book_center.addBook(args[i]);
			}
			catch (Exception e) {
				throw e;
			}
		}
	}

	/**
	 * Each argument is added as a book in the given order, as the constructor does; the first
	 * failure is thrown.
	 */
	public static OperateReport
	valueOf (String args[], MessageResource resource, int debug, LogPrintStream log_print_stream) throws Exception
	{
		if (args == null) {
			return null;
		}
		OperateReport or = null;
		try {
			or = new OperateReport(args);
			or.setDebug(debug);
			or.setMessageResource(resource);
			or.setLogPrintStream(log_print_stream);
		}
		catch (Exception e) {
			throw e;
		}
		return or;
	}

	/**
	 * Returns null both for a null array and when any book fails to load, so callers cannot tell
	 * the two apart. Unlike the other overload, it sets no debug level, message resource or log
	 * stream.
	 */
	public static OperateReport
	valueOf (String args[])
	{
		if (args == null) {
			return null;
		}
		OperateReport or = null;
		try {
			or = new OperateReport(args);
		}
		catch (Exception e) {
			return null;
		}
		return or;
	}

	/*
	 * 与えられたアンカーに対する記事項目群を抜き出す
	 */
	public ArticlePost
	getArticles (String anchor) throws Exception
	{
		if (anchor == null) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		/*
		 * アンカーを検索する
		 */
		ArticleEntry ae = new ArticleEntry();
		// The lookup entry is built once with this object's settings and reused for every book.
		ae.setMessageResource(getMessageResource());
		ae.setDebug(getDebug());
		ae.setLogPrintStream(getLogPrintStream());
		ArticlePost ap = new ArticlePost();
		// Each book is searched in order and a book that throws is skipped, so the result holds
		// matches only from books that could be read. An anchor found nowhere yields an empty
		// ArticlePost.
		for (int i = 0; i < book_center.getSize(); i++) {
			/*
			 * それぞれの書籍項目にあるかどうかを調べる
			 */
			IndexCard ic = null;
			String keys[] = null;
			try {
				ic = book_center.getIndexCard(i);
				keys = ae.getKeys(anchor, ic);
			}
			catch (Exception e) {
				/*
				 * 例外が起きた場合は次の書籍項目を調べる
				 */
				continue;
			}
			// A null key set skips this card; later cards are still examined.
			if (keys == null) {
				/*
				 * アンカーが書籍項目群にない
				 */
				continue;
			}
			for (int j = 0; j < keys.length; j++) {
				try {
					// ArticlePost.valueOf receives the accumulated post and returns the one to
					// keep, so every key of every book folds into a single ap; a key that fails
					// leaves ap as it was.
					ap = ArticlePost.valueOf(keys[j], ic, ap, getMessageResource(), getDebug(), getLogPrintStream());
				}
				catch (Exception e) {
					continue;
				}
			}
		}
		return ap;
	}

	/*
	 * 記事項目群に記事項目を追加する
	 */
	public ArticlePost
	addArticles (String key, ArticlePost ap) throws Exception
	{
		if ((key == null) || (ap == null)) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		// Unlike getArticles, any book or key failure is rethrown here, and the same key is
		// offered to every book in order.
		for (int i = 0; i < book_center.getSize(); i++) {
			IndexCard ic = null;
			try {
				ic = book_center.getIndexCard(i);
			}
			catch (Exception e) {
				throw e;
			}
			/*
			 * 記事項目群に記事項目を追加する
			 */
			try {
				ap = ArticlePost.valueOf(key, ic, ap, getMessageResource(), getDebug(), getLogPrintStream());
			}
			catch (Exception e) {
				throw e;
			}
		}
		return ap;
	}

	/*
	 * タグ文字列からタグ項目群を抜き出す
	 */
	static public String[]
	getTags (String tag_string) throws Exception
	{
		// Splits on each '>' and keeps the delimiter, growing the array by one per tag. For
		// example "<a><b>x" gives {"<a>", "<b>"}: text after the last '>' is dropped, and an empty
		// string gives an empty array.
		String sa[] = new String[0];
		if (tag_string == null) {
			throw new Exception ("Argument Parameter Exception");
		}
		int index = 0;
		String hold = tag_string;
		int last_remainder = hold.length();
		while (last_remainder > 0) {
			int end_index = hold.indexOf(">");
			if (end_index < 0) {
				break;
			}
			String na[] = new String[sa.length + 1];
			for (int i = 0; i < sa.length; i++) {
				na[i] = sa[i];
			}
			sa = na;
			sa[index] = hold.substring(0, end_index + 1);
			hold = hold.substring(end_index + 1);
			// last_remainder tracks how much of the original string is left, so the loop also
			// stops once the string is consumed exactly.
			last_remainder -= end_index + 1;
			index++;
		}
		return sa;
	}

	/*
	 * タグの列からスタートタグを出力する
	 */
	public void
	printReportStartTag (String tag_string) throws Exception
	{
		if (tag_string == null) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		printReportTag(tag_string, true);
	}

	/*
	 * タグの列からエンドタグを出力する
	 */
	public void
	printReportEndTag (String tag_string) throws Exception
	{
		if (tag_string == null) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		printReportTag(tag_string, false);
	}

	/**
	 * Splits the tag string the same way as getTags, then prints one tag per line. Start tags go
	 * outermost first, indented four spaces per depth; end tags go innermost first with matching
	 * indentation. For "<a><b>" the start pass prints a with no indent and b at four spaces, and
	 * the end pass prints b at four spaces, then a with none.
	 */
	private void
	printReportTag (String tag_string, boolean start_tag_flag) throws Exception
	{
		String sa[] = new String[0];
		if (tag_string == null) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		int index = 0;
		int last_remainder = tag_string.length();
		String hold = tag_string;
		while (last_remainder > 0) {
			int end_index = hold.indexOf(">");
			if (end_index < 0) {
				break;
			}
			String na[] = new String[sa.length + 1];
			for (int i = 0; i < sa.length; i++) {
				na[i] = sa[i];
			}
			sa = na;
			sa[index] = hold.substring(0, end_index + 1);
			hold = hold.substring(end_index + 1);
			last_remainder -= end_index + 1;
			index++;
		}
		if (start_tag_flag) {
			/*
			 * スタートタグの処理
			 */
			for (int i = 0; i < sa.length; i++) {
				/*
				 * タグをインデントさせる
				 */
				for (int j = 0; j < i; j++) {
					System.out.print(FOUR_SPACE_STRING);
				}
				TagString ts = new TagString(sa[i]);
				System.out.println(ts.getStartTag());
			}
		}
		else {
			/*
			 * エンドタグの処理
			 */
			for (int i = 0; i < sa.length; i++) {
				/*
				 * タグをインデントさせる
				 */
				for (int j = sa.length - 1; j > i; j--) {
					System.out.print(FOUR_SPACE_STRING);
				}
				// Reads the tags from the last one back so that end tags close in the reverse
				// order of opening.
				TagString ts = new TagString(sa[sa.length - i - 1]);
				System.out.println(ts.getEndTag());
			}
		}
	}

	/*
	 * 報告項目群を構築する
	 */
	public IndexCard
	getReport (ArticlePost ap) throws Exception
	{
		// Builds one ReportEntry per group of child articles whose tag chains match, storing
		// positions into ap rather than the entries themselves.
		IndexCard ic = null;
		ArticleEntry ae1 = null;
		ArticleEntry ae2 = null;
		BookEntry be1 = null;
		BookEntry be2 = null;
		if (ap == null) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		ic = new IndexCard();
		/*
		 * 報告項目群の構築
		 */
		boolean unclaimed[] = new boolean[ap.size()];
		for (int i = 0; i < unclaimed.length; i++) {
			/*
			 * チェック配列の初期化
			 */
			unclaimed[i] = true;
		}
		for (int i = 0; i < ap.size(); i++) {
			if (unclaimed[i] == false) {
				continue;
			}
			// Position i is claimed before its checks, so entries that fail to load or are not
			// children are dropped for good.
			unclaimed[i] = false;
			try {
				ae1 = (ArticleEntry)ap.get(i);
			}
			catch (Exception e) {
				continue;
			}
			if (ae1.getChild() == false) {
				/*
				 * 子項目でないものは捨てる
				 */
				continue;
			}
			IndexCard ic1 = null;
			ArticleEntry comps[] = null;
			try {
				ic1 = book_center.getIndexCard(ae1.getBoardNumber());
				comps = ap.getArticleArray(ae1);
			}
			catch (Exception e) {
				continue;
			}
			/*
			 * タグ列の構築
			 */
			String tag = new String();
			// Builds the report's tag string by concatenating the tag of each book entry that the
			// chain's articles own in ae1's book; a failure here is not caught and aborts the
			// whole call.
			for (int j = 0; j < comps.length; j++) {
				be2 = (BookEntry)ic1.get(comps[j].getOwn());
				tag = tag.concat(be2.getTag());
			}
			ReportEntry re = new ReportEntry();
			re.setTagString(tag);
			try {
				re.appendArticle(i);
			}
			catch (Exception e) {
				continue;
			}
			// Later unclaimed children join this report when their first comps.length tags match
			// one by one, so a longer candidate with a matching prefix still joins. Chains <a><b>
			// and <a><b><c> share a report started by the first, but not one started by the
			// second.
			for (int j = i + 1; j < ap.size(); j++) {
				/*
				 * 対象の項目
				 * チェックしているかどうか
				 */
				if (unclaimed[j] == false) {
					continue;
				}
				try {
					ae2 = (ArticleEntry)ap.get(j);
				}
				catch (Exception e) {
					continue;
				}
				if (ae2.getChild() == false) {
					/*
					 * 子項目だけを対象とする
					 */
					continue;
				}
				/*
				 * タグ列のチェック
				 */
				IndexCard ic2 = null;
				ArticleEntry ca[] = null;
				try {
					ic2 = book_center.getIndexCard(ae2.getBoardNumber());
					ca = ap.getArticleArray(ae2);
				}
				catch (Exception e) {
					continue;
				}
				int k = 0;
				// Only the first comps.length tags are compared, and ca is read at the same
				// positions; a shorter candidate chain does not match.
				for ( ; k < comps.length && k < ca.length; k++) {
					be1 = (BookEntry)ic1.get(comps[k].getOwn());
					be2 = (BookEntry)ic2.get(ca[k].getOwn());
					if (TagString.compareTag(be1.getTag(), be2.getTag()) == false) {
						break;
					}
				}
				if (k == comps.length) {
					/*
					 * タグ列が一致した
					 */
				}
				else {
					continue;
				}
				try {
					re.appendArticle(j);
				}
				catch (Exception e) {
					continue;
				}
				// Claimed only after it is appended, so a failed append leaves j free to start its
				// own report later.
				unclaimed[j] = false;
			}
			/*
			 * 報告項目群に追加
			 */
			ic.add(re);
		}
		return ic;
	}

	/*
	 * 報告項目を出力する
	 */
	public void
	printReport (ReportEntry re, ArticlePost ap) throws Exception
	{
		if ((re == null) || (ap == null)) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		/*
		 * 報告項目を出力する
		 */
		String tag_string = re.getTagString();
		try {
			printReportStartTag(tag_string);
		}
		catch (Exception e) {
			throw e;
		}
		// Each stored position is printed from ap; a failing article is skipped so the end tags
		// below are still printed.
		for (int i = 0; i < re.size(); i++) {
			int ap_index = -1;
			try {
				ap_index = re.getArticleIndex(i);
				printArticlePost(ap_index, ap);
			}
			catch (Exception e) {
				continue;
			}
		}
		try {
			printReportEndTag(tag_string);
		}
		catch (Exception e) {
			throw e;
		}
	}

	/*
	 * 報告項目群を出力する
	 */
	public void
	printReport (IndexCard ic, ArticlePost ap) throws Exception
	{
		if ((ic == null) || (ap == null)) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		/*
		 * 報告項目群を出力する
		 */
		for (int i = 0; i < ic.size(); i++) {
			// Reports are printed in card order; the first one that fails stops the rest.
			ReportEntry re = (ReportEntry)ic.get(i);
			try {
				printReport(re, ap);
			}
			catch (Exception e) {
				throw e;
			}
		}
	}

	/*
	 * 記事項目を出力する
	 */
	public void
	printArticlePost (int ap_index, ArticlePost ap) throws Exception
	{
		if (ap == null) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		ArticleEntry ae = null;
		IndexCard ic = null;
		StoreHouse sh = null;
		try {
			// The article's board number selects both the index card and the storehouse holding
			// its pages.
			ae = (ArticleEntry)ap.get(ap_index);
			ic = book_center.getIndexCard(ae.getBoardNumber());
			sh = book_center.getStoreHouse(ae.getBoardNumber());
		}
		catch (Exception e) {
			throw e;
		}
		if (ae.getChild() == false) {
			/*
			 * 親項目は出力しない
			 */
			return;
		}
		ArticleEntry comps[] = null;
		try {
			comps = ap.getArticleArray(ae);
		}
		catch (Exception e) {
			throw e;
		}
		// The chain from getArticleArray is passed together with the card and storehouse of the
		// article's own book.
		ae.printArticleContents(comps, ic, sh);
	}

	/*
	 * 記事項目群に記事項目を格納する
	 */
	public ArticlePost
	addArticle (byte[] keys, ArticlePost ap) throws Exception
	{
		if (keys == null) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		if (ap == null) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		/*
		 * 書籍頁領域を取得する
		 */
		StoreHouse sh = null;
		// Turns the bytes into one page area, builds a card holding a single book entry over it,
		// registers that card under the path "Memory", and appends a child article owning that
		// book entry with an empty tag.
		try {
			sh = getStoreHouse(keys);
		}
		catch (Exception e) {
			throw e;
		}
		IndexCard ic = new IndexCard();
		/*
		 * 書籍項目群を構築する
		 */
		try {
			ic = getBookIndexCard(ic, sh);
		}
		catch (Exception e) {
			throw e;
		}
		/*
		 * 記事頁領域を保持する
		 */
		try {
			ic = setBookCenter(sh, ic);
		}
		catch (Exception e) {
			throw e;
		}
		BookEntry be = null;
		try {
			// The book entry sits at position 0 because getBookIndexCard added it first to the
			// empty card built above.
			be = (BookEntry)ic.get(0);
		}
		catch (Exception e) {
			throw e;
		}
		ArticleEntry ae = new ArticleEntry();
		// The board number comes from the card returned by setBookCenter, which later lookups by
		// board number use.
		ae.setBoardNumber(ic.getBoardNumber());
		ae.setOwn(be.getNumber());
		ae.setTag(EMPTY_STRING);
		ae.setChild(true);
		ap.add(ae);
		return ap;
	}

	/*
	 * 記事頁領域を保持する
	 */
	public IndexCard
	setBookCenter (StoreHouse sh, IndexCard ic) throws Exception
	{
		// Both arguments are required; the card is stored under the fixed path "Memory", and the
		// card book_center returns replaces the one passed in.
		if ((ic != null) && (sh != null)) {
			try {
				ic = book_center.addEntry("Memory", sh, ic);
			}
			catch (Exception e) {
				throw e;
			}
		}
		else {
			/*
			 * パスとページ領域を入れるべきである
			 */
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		return ic;
	}

	/*
	 * 格納頁領域を得る
	 */
	public StoreHouse
	getStoreHouse (byte[] keys) throws Exception
	{
		StoreHouse sh = null;
		if (keys == null) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		try {
			sh = StoreHouse.valueOf(keys);
		}
		catch (Exception e) {
			throw e;
		}
		return sh;
	}

	/*
	 * 書籍項目群を構築する
	 */
	public IndexCard
	getBookIndexCard (IndexCard ic, StoreHouse sh) throws Exception
	{
		if ((ic != null) && (sh != null)) {
			/*
			 * 書籍項目の構築
			 */
			int number = -1;
			BookEntry be = null;
			try {
				be = BookEntry.valueOf();
			}
			catch (Exception e) {
				throw e;
			}
			/*
			 * スタートタグの処理
			 */
			AreaRange start_tag = new AreaRange();
			// The book's start tag is the single position just before the page area and its end
			// tag the one just after; for a page area 10 to 100 these are 9 and 101.
			start_tag.setStartPosition(sh.getPageStart() - 1);
			start_tag.setEndPosition(sh.getPageStart() - 1);
			/*
			 * エンドタグの処理
			 */
			AreaRange end_tag = new AreaRange();
			end_tag.setStartPosition(sh.getPageEnd() + 1);
			end_tag.setEndPosition(sh.getPageEnd() + 1);
			be.setStartTag(start_tag);
			be.setEndTag(end_tag);
			be.setParent(number);
			ic.add(be);
			/*
			 * 頁項目群の構築
			 */
			PageEntry pe = new PageEntry();
			pe.setStart(sh.getPageStart());
			pe.setEnd(sh.getPageEnd());
			ic.add(pe);
			/*
			 * 頁項目群を保持する
			 */
			be.addEntry(pe.getNumber());
			// The book entry records the page entry's number and is then written back at position
			// 0, where it was added. This relies on ic being empty on entry, as addArticle passes
			// it.
			ic.replace(0, be);
		}
		else {
			/*
			 * シングル頁領域を入れるべきである
			 */
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		return ic;
	}

	/*
	 * 報告項目群に報告項目を付加する
	 */
	public IndexCard
	addReport (IndexCard ic, int ap_index) throws Exception
	{
		// A new report starts with an empty tag string and one article position; a negative
		// position is rejected, and an append failure is printed and rethrown.
		if ((ic != null) && (ap_index >= 0)) {
			ReportEntry re = new ReportEntry();
			re.setTagString(EMPTY_STRING);
			try {
				re.appendArticle(ap_index);
			}
			catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			ic.add(re);
		}
		else {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		return ic;
	}

	/*
	 * 報告項目に記事項目を多次元化する
	 */
	public IndexCard
	insertArticle (IndexCard ic, int ic_index, int vertex, int ap_index) throws Exception
	{
		if (	(ic == null)
		|| (ic_index < 0)
		|| (ic_index >= ic.size())) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		ReportEntry re = (ReportEntry)ic.get(ic_index);
		// vertex must be an existing position in the report, so nothing can be inserted past the
		// end; the report is then stored back at ic_index.
		if ((vertex < 0) || (vertex >= re.size())) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		try {
			re.insertArticle(vertex, ap_index);
		}
		catch (Exception e) {
			throw e;
		}
		ic.set(ic_index, re);
		return ic;
	}

	/*
	 * 指定キーを含んだタグ項目の後に指定文字列を挿入する
	 */
	public IndexCard
	insertTag (IndexCard ic, int ap_index, String key, String new_tag) throws Exception
	{
		if ((ic == null) || (new_tag == null) || (key == null)) {
			throw new Exception (getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		// ap_index is used here as the report's position in ic.
		ReportEntry re = (ReportEntry)ic.get(ap_index);
		String sa[] = getTags(re.getTagString());
		for (int i = 0; i < sa.length; i++) {
			/*
			 * 空のタグ項目は飛ばす
			 */
			if (sa[i] == null) {
				continue;
			}
			/*
			 * タグ項目にキー項目を含むか
			 */
			if (TagString.compareKey(sa[i], key) == false) {
				continue;
			}
			/*
			 * タグ文字列の更新
			 */
			String hold = new String();
			for (int j = 0; j < sa.length; j++) {
				hold = hold.concat(sa[j]);
				if (j == i) {
					hold = hold.concat(new_tag);
				}
			}
			re.setTagString(hold);
			ic.replace(ap_index, re);
			break;
		}
		return ic;
	}

	/*
	 * すべての子項目は在るかどうか？
	 */
	public boolean
	checkChildren (IndexCard ic, int ap_index, String key, IndexCard bk) throws Exception
	{
		if (	(ic == null)
		|| (key == null)
		|| (bk == null)
		|| (ap_index < 0)
		|| (ap_index >= ic.size())) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		ReportEntry re = (ReportEntry)ic.get(ap_index);
		// An empty report is false; otherwise only the report's first article position is looked
		// up in bk, and its tag must equal key exactly.
		if (re.size() <= 0) {
			return false;
		}
		int bk_index = -1;
		try {
			/*
			 * 最初の子項目を調べる
			 */
			bk_index = re.getArticleIndex(0);
		}
		catch (Exception e) {
			throw e;
		}
		ArticleEntry ae;
		try {
			ae = (ArticleEntry)bk.get(bk_index);
		}
		catch (Exception e) {
			throw e;
		}
		if (key.compareTo(ae.getTag()) != 0) {
			/*
			 * 指定キーが一致しない
			 */
			return false;
		}
		return true;
	}

	/*
	 * 多次元項目の親の列を取得する
	 */
	public int []
	getParent (IndexCard ic, int ap_index, IndexCard bk) throws Exception
	{
		if (	(ic == null)
		|| (ap_index < 0)
		|| (ap_index >= ic.size())
		|| (bk == null)) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		ReportEntry re = (ReportEntry)ic.get(ap_index);
		// One parent per article position in the report, in the same order; any failed lookup
		// throws instead of leaving a gap.
		int sa[] = new int[re.size()];
		for (int i = 0; i < re.size(); i++) {
			int bk_index = -1;
			try {
				bk_index = re.getArticleIndex(i);
			}
			catch (Exception e) {
				throw e;
			}
			ArticleEntry ae;
			try {
				ae = (ArticleEntry)bk.get(bk_index);
			}
			catch (Exception e) {
				throw e;
			}
			sa[i] = ae.getParent();
		}
		return sa;
	}

	/*
	 * 報告項目群から報告項目の子項目一覧を得る
	 */
	public int[]
	getChildren (IndexCard ic, int ic_index) throws Exception
	{
		if (ic == null || ic_index < 0 || ic_index >= ic.size()) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		ReportEntry re = (ReportEntry)ic.get(ic_index);
		/*
		 * 報告項目から対応する記事子項目群を取り出す
		 */
		int sa[] = new int[re.size()];
		// Copies the report's article positions in order, so the array is exactly as long as the
		// report.
		for (int i = 0; i < sa.length; i++) {
			try {
				sa[i] = re.getArticleIndex(i);
			}
			catch (Exception e) {
				throw e;
			}
		}
		return sa;
	}

	/*
	 * 報告項目から記事項目を削除する
	 */
	public IndexCard
	deleteArticle (IndexCard ic, int ic_index, int ap_index) throws Exception
	{
		if (	(ic == null)
		|| (ic_index < 0)
		|| (ic_index >= ic.size())) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		ReportEntry re = (ReportEntry)ic.get(ic_index);
		// Here ap_index is a position inside the report, not in an ArticlePost, and must be below
		// the report's size.
		if ((ap_index < 0) || (ap_index >= re.size())) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		try {
			re.removeArticle(ap_index);
		}
		catch (Exception e) {
			throw e;
		}
		ic.set(ic_index, re);
		return ic;
	}

	/*
	 * 報告項目のタグ項目からキー項目を含んだ項目を項目文字列からタグ文字列を置換して削除する
	 */
	public IndexCard
	deleteTag (IndexCard ic, int index, int ap_index_array[], String key) throws Exception
	{
		if ((ic == null) || (key == null)) {
			throw new Exception(getMessage("Argument Parameter Exception", "Argument Parameter Exception"));
		}
		ReportEntry re = (ReportEntry)ic.get(index);
		String sa[] = getTags(re.getTagString());
		for (int i = 0; i < sa.length; i++) {
			/*
			 * 空のタグ項目は飛ばす
			 */
			if (sa[i] == null) {
				continue;
			}
			/*
			 * タグ項目にキー項目を含むか
			 */
			if (TagString.compareKey(sa[i], key) == false) {
				continue;
			}
			/*
			 * タグ文字列の更新
			 */
			String hold = new String();
			// Drops the first tag containing key, so "<a><b><c>" matched on "<b>" becomes
			// "<a><c>".
			for (int j = 0; j < sa.length; j++) {
				if (j != i) {
					hold = hold.concat(sa[j]);
				}
			}
			re.setTagString(hold);
			/*
			 * 報告項目の記事項目群を入れ替える
			 */
			if (ap_index_array == null) {
				/*
				 * ほかに換わる物がない
				 */
			}
			else {
				// Article positions are replaced only when the array has one entry per report
				// article, and -1 keeps the current one, so {-1, 7} on a two-article report
				// changes only the second to 7. A null array or any other length leaves the
				// articles as they are.
				if (ap_index_array.length == re.size()) {
					/*
					 * 入れ替え項目群を確定する
					 */
					for (int j = 0; j < ap_index_array.length; j++) {
						if (ap_index_array[j] != -1) {
							re.replaceArticle(j, ap_index_array[j]);
						}
					}
				}
				else {
					/*
					 * 長さが一致しない場合は入れ替えない
					 */
				}
			}
			// The report is written back only when a tag matched; otherwise ic is returned
			// unchanged.
			ic.replace(index, re);
			break;
		}
		return ic;
	}
	/**
	 * Debug level that main sets on the instance it builds.
	 */
	private static int DEBUG_DEBUG = 1;

	public static void
	main (String args[])
	{
		// args[0] is the anchor to search for, and every later argument names a book.
		String new_args[] = new String[args.length - 1];
		for (int i = 0; i < new_args.length; i++) {
			new_args[i] = args[i + 1];
		}
		OperateReport or = null;
		try {
			or = OperateReport.valueOf(new_args);
		}
		catch (Exception e) {
			e.printStackTrace();
			return;
		}
		MessageResource mr = new MessageResource();
		// valueOf reports a failed load as null, which is printed here as an internal error.
		if (or == null) {
			System.err.println(mr.getFormattedMessage("Internal Error Exception", mr.getMessage("Internal Error Exception")));
			return;
		}
		try {
			or.setMessageResource(mr);
			or.setDebug(DEBUG_DEBUG);
			or.setLogPrintStream(new LogPrintStream(System.err));
		}
		catch (Exception e) {
			e.printStackTrace();
			return;
		}
		/*
		 * 与えられた接続子を含む記事項目群を構築する
		 */
		ArticlePost ap = null;
		try {
			// Each stage feeds the next: matching articles, then reports grouped by tag chain,
			// then printing with the same ArticlePost the reports point into. Any failure prints
			// its stack trace and stops.
			ap = or.getArticles(args[0]);
		}
		catch (Exception e) {
			e.printStackTrace();
			return;
		}
		/*
		 * 記事項目群から報告項目を作成する
		 */
		IndexCard ic = null;
		try {
			ic = or.getReport(ap);
		}
		catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			or.printReport(ic, ap);
		}
		catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
}
