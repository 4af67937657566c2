/*
 * Finds space-separated keywords in a text and wraps each match in <B> and </B>, returning the
 * marked text only when enough distinct keywords matched. setKey splits, deduplicates and
 * length-sorts the keywords. For each pair it records whether the longer keyword withdraws earlier
 * matches of the shorter one (key_relation) or restarts its partial match (key_reset). searchKey
 * scans the message once with a partial-match counter per keyword. Match positions are cleared
 * only by setKey, so setKey precedes each searchKey, and setLimit must follow setKey.
 */
package exec;

import java.util.StringTokenizer;

/*
 * <pre>
 * 検索して強調するクラス
 * </pre>
 */
public class SearchString{
  private String message = null;
  private String key = null;
  private String key_words[] = null;
  /**
   * Indexed by the longer keyword, this lists the shorter keywords whose recorded matches are
   * withdrawn when it completes over them.
   */
  private int key_relation[][];
  /**
   * Indexed by the longer keyword, this lists the shorter keywords whose partial match restarts
   * after it completes.
   */
  private int key_reset[][];
  /**
   * Start offsets of each keyword's recorded matches. Only setKey empties them, so they would pile
   * up across searchKey calls otherwise.
   */
  private int key_start_position[][];
  /**
   * Minimum number of distinct keywords that must match. setKey sets it to the token count before
   * duplicates are dropped.
   */
  private int limit;
  private int hit_number;
  private String KEY_START = "<B>";
  private String KEY_END = "</B>";  

  public static String SPACE = " ";
  public static String COMMA = ",";
  /*
   * <pre>
   * リセット構造配列セット
   * </pre>
   * @param key_master_count 親キーワードのインデックス
   * @param key_slave_count 子キーワードのインデックス
   */
  public void setReset(int key_master_count,int key_slave_count){
    this.setSlaveArray(key_master_count,key_slave_count,this.key_reset);
  }
  /*
   * <pre>
   * 関連キーワードセット
   * </pre>
   * @param key_master_count 親キーワードのインデックス
   * @param key_slave_count 子キーワードのインデックス
   */
  public void setRelation(int key_master_count,int key_slave_count){
    this.setSlaveArray(key_master_count,key_slave_count,this.key_relation);
  }
  /*
   * <pre>
   * 子配列セット
   * </pre>
   * @param key_master_count 親キーワードのインデックス
   * @param key_slave_count 子キーワードのインデックス
   * @param set_array 子キーワードを追加する配列
   */
  public void setSlaveArray(int key_master_count, int key_slave_count,int set_array[][]){
      // Appends key_slave_count by copying the row into an array one element longer. A null or
      // empty row starts a new one-element array.
      int previous_array[] = set_array[key_master_count];
      int prepared_array[] = null;
      if(previous_array == null || previous_array.length <= 0){
          prepared_array = new int[1];
      }else{
          prepared_array = new int[previous_array.length + 1];
          for(int i=0;i<set_array[key_master_count].length;i++){
              prepared_array[i] = previous_array[i];
          }
      }
      prepared_array[prepared_array.length - 1] = key_slave_count;
      set_array[key_master_count] = prepared_array;
  }
  /*
   * <pre>
   * メッセージセッター
   * </pre>
   * @param message 検索したい文章
   */
  public void setMessage(String message){
    this.message = message;
  }
  private void setHit(int count){
      this.hit_number = count;
  }
  public int getHit(){
      return(this.hit_number);
  }
  public int getPositionCount(){
      int count = 0;
      for(int i=0;i<this.key_start_position.length;i++){
          count = count + this.key_start_position[i].length;
      }
      return(count);
  }
  /**
   * Returns the furthest end offset among each keyword's last recorded match, or 0 when nothing is
   * recorded. searchKey uses it as the length of message already copied into the edited text.
   */
  public int getLastPosition(){
      int deep = 0;
      for(int i=0;i<this.key_start_position.length;i++){
          int position[] = this.key_start_position[i];
          if((position != null) && !(position.length == 0) && (position[position.length - 1] + this.key_words[i].length() > deep)){
              deep = position[position.length - 1] + this.key_words[i].length();
          }
      }
      return(deep);
  }
  public void setKey(String word){
    this.key = word;
    StringTokenizer token = new StringTokenizer(this.key,this.SPACE);
    this.limit = token.countTokens();
    key_words = new String [this.limit];
    for(int i=0;i<this.key_words.length;i++){
      this.key_words[i] = token.nextToken();
    }
    int same = 0;
    // Later copies of a word are nulled and counted, so the compacted array keeps only first
    // occurrences.
    for(int i=0;i<this.key_words.length;i++){
      if(this.key_words[i] == null){
        continue;
      }
      for(int j=i+1;j<this.key_words.length;j++){
        if(this.key_words[j] == null){
          continue;
        }
        if(this.key_words[i].compareTo(this.key_words[j])==0){
          this.key_words[j] = null;
          same++;
        }
      }
    }
    String wordtemp[] = new String[this.key_words.length - same];
    int size = 0;
    for(int i=0;i<this.key_words.length;i++){
      if(this.key_words[i] != null){
        wordtemp[size] = this.key_words[i];
        size++;
      }
    }
    this.key_words = wordtemp;
    //関連調査のためのソート
    for(int i=0;i<this.key_words.length;i++){
      for(int j=i+1;j<this.key_words.length;j++){
        if(this.key_words[i].length() > this.key_words[j].length()){
          String temp = this.key_words[i];
          this.key_words[i] = this.key_words[j];
          this.key_words[j] = temp;
        }
      }
    }
    this.key_relation = new int[this.key_words.length][];
    this.key_reset = new int[this.key_words.length][];
    this.key_start_position = new int[this.key_words.length][];
    for(int i=0;i<this.key_relation.length;i++){
        this.key_reset[i] = new int[0];
        this.key_relation[i] = new int[0];
        this.key_start_position[i] = new int[0];
    }
    //関連調査
    for(int i=0;i<this.key_words.length - 1;i++){
      for(int j=i+1;j<this.key_words.length;j++){
          int master = 0;
          int slave = 0;
          if(this.key_words[i].length() > this.key_words[j].length()){
              master = i;
              slave = j;
          }else{
              master = j;
              slave = i;
          }
        //包容関係チェック
        if(this.key_words[master].indexOf(this.key_words[slave]) >= 0){
          this.setRelation(master,slave);
          continue;
        }
        //結合キーチェック
        boolean relation = false;
        // A relation is also set when the shorter keyword has a proper suffix equal to its prefix,
        // whatever the longer one is. For "abab" the suffix "ab" at k=2 starts the word.
        for(int k=1;k<this.key_words[slave].length();k++){
          String temp = this.key_words[slave].substring(k);
          int prefix = this.key_words[slave].indexOf(temp);
          if(prefix == 0){
            relation = true;
            break;
          }
        }
        if(relation){
          this.setRelation(master,slave);          
        }else{
            relation = false;
            // Otherwise a reset is recorded when a tail of the longer keyword, shorter than the
            // slave, begins the slave. Master "xab" and slave "bc" share "b".
            for(int k=this.key_words[slave].length()-1;k>0;k--){
                String temp = this.key_words[master].substring(this.key_words[master].length()-k);
                int prefix = this.key_words[slave].indexOf(temp);
                if(prefix == 0){
                    relation = true;
                    break;
                }
            }
            if(relation){
                this.setReset(master,slave);
            }
        }
      }
    }
  }
  /*
   * <pre>
   * 上限
   * </pre>
   */
  public void setLimit(int limit){
    this.limit = limit;
  }
  /**
   * キーワード検索
   * @return 強調された文章
   */
  public String searchKey(){
    //条件が満たされてない
    String edited = null;
    if(this.message == null || this.key == null || this.key_words == null){
        if(this.message == null){
            return(edited);
        }else if(this.key == null){
            return(edited);
         }
        return(edited);
    }
    //メッセージを文字に切り分け
    int search_limit = this.message.length();
    edited = new String();
    int key_index[] = new int[this.key_words.length];
    int search_index[] = new int[this.key_words.length];
    for(int i=0;i<key_index.length;i++){
      key_index[i] = 0;
      search_index[i] = 0;
    }
    for(int i=0;i<search_limit;i++){
      for(int k=0;k<this.key_words.length;k++){
      // key_index[k] is the length of keyword k's current partial match and search_index[k] is its
      // start. The index stays below the keyword length because it is reset to 0 on each
      // completion.
      if(this.key_words[k].charAt(key_index[k]) == this.message.charAt(i)){
          if(key_index[k] == 0){
              search_index[k] = i;
          }
          key_index[k]++;
        if(key_index[k] == this.key_words[k].length()){
            int pre_relations[] = key_relation[k];
            for(int m=0;m<pre_relations.length;m++){
                int[] conflictings = this.key_start_position[pre_relations[m]];
                int count = 0;
                for(int n=conflictings.length - 1;n>=0;n--){
                    // Positions are appended in increasing order, so the matches that reach past
                    // this start are taken as the trailing entries. The edited text is cut back to
                    // where the previous retained match ended.
                    if(conflictings[n] + this.key_words[pre_relations[m]].length() > search_index[k]){
                        count++;
                    }
                }
                // For keys "ab b" and message "ab": "b" completes at i=1 giving "a<B>b</B>". Then
                // "ab" completes, "b" at start 1 ends past start 0 and is dropped, and edited is
                // cut to length 0*7+0, ending as "<B>ab</B>".
                if(count != 0){
                    int tempconf[] = new int[conflictings.length - count];
                    for(int n=0;n<tempconf.length;n++){
                        tempconf[n] = conflictings[n];
                    }
                    this.key_start_position[pre_relations[m]] = tempconf;
                    // Each completion adds the plain text up to the match's end plus seven tag
                    // characters, so the length of edited equals getPositionCount()*7 +
                    // getLastPosition(). After positions are withdrawn, that formula gives the
                    // length edited is cut back to.
                    edited = edited.substring(0,this.getPositionCount()*(this.KEY_START.length() + this.KEY_END.length())+ this.getLastPosition());
                }
            }
            int deep = this.getLastPosition();
            // Copies the plain text between the end of the furthest earlier match and the start of
            // this one. A match that overlaps an unrelated earlier one is marked from its end.
            int begin = Math.max(deep,i + 1 - this.key_words[k].length());
            edited = edited.concat(this.message.substring(deep,begin));
            String append = this.message.substring(begin,i + 1);
            edited = edited.concat(this.KEY_START + append + this.KEY_END);
            int starts[] = this.key_start_position[k];
            int prepared[] = null;
            if(starts == null || starts.length == 0){
                prepared = new int[1];
            }else{
                prepared = new int [starts.length + 1];
                for(int j=0;j<starts.length;j++){
                    prepared[j] = starts[j];
                }
            }
            prepared[prepared.length - 1] = search_index[k];
            this.key_start_position[k] = prepared;
          // The completed keyword restarts after this match, so its own matches never overlap.
          // Each keyword in key_reset[k] restarts at the same point.
          key_index[k] = 0;
          search_index[k] = i + 1;
          int resets[] = this.key_reset[k];
          for(int m=0;m<resets.length;m++){
              key_index[resets[m]] = 0;
              search_index[resets[m]] = i + 1;
          }
        }
      }else{
        //不一致時は一致済み部分から再開位置を探す
        int back = key_index[k] - 1;
        // Looks for the longest shorter partial match that still ends at message[i]. For keyword
        // "aab" on "aaab", the mismatch at i=2 keeps "aa" starting at 1, which completes at i=3.
        for(;back >= 0;back--){
          if(this.key_words[k].charAt(back) == this.message.charAt(i)){
            int loop = back - 1;
            while(loop >= 0 && this.key_words[k].charAt(loop) == this.message.charAt(i - back + loop)){
              loop--;
            }
            if(loop < 0){
              break;
            }
          }
        }
        key_index[k] = back + 1;
        search_index[k] = i - back;
      }
      }
    }
    int hit = 0;
    for(int i=0;i<key_index.length;i++){
        int starts[] = this.key_start_position[i];
        if((starts == null) || (starts.length <= 0)){
            continue;
        }
        hit++;
    }
    int deep = this.getLastPosition();
    if( deep < this.message.length()){
      String append = this.message.substring(deep);
      edited = edited.concat(append);
    }
    this.setHit(hit);
    // hit counts keywords with at least one recorded match, not matches. In the "ab b" example hit
    // is 1 against the default limit of 2, so null is returned.
    if(hit < this.limit){
        edited = null;
        return(edited);
    }
    return(edited);
  }
}
