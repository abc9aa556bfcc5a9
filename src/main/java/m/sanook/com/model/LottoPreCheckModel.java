/*
 * Holds a draw date, a round number and a list of strings; the constructor sets only the date and
 * starts the list empty, leaving lottoRound at 0.
 */
package m.sanook.com.model;

import java.util.ArrayList;
import java.util.List;

public class LottoPreCheckModel {

    public String lottoDate;
    public int lottoRound;
    public List<String> lottoPreChecks;

    public LottoPreCheckModel(String date) {
        lottoDate = date;
        lottoPreChecks = new ArrayList<>();
    }
}
