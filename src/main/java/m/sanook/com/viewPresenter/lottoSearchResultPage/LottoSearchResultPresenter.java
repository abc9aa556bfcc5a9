/*
 * Checks each searched number against one draw, attaches a randomly chosen win or lose image to
 * each result, and shows the new results. It also prepends them to that draw's stored history,
 * which is capped at ten entries. start shows the header and then runs calculateLotto once.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage;

import java.security.SecureRandom;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.LottoResultModel;
import m.sanook.com.model.LottoSearchResultModel;
import m.sanook.com.model.local.UserLocal;

public class LottoSearchResultPresenter implements LottoSearchResultContract.Presenter {

    private LottoSearchResultContract.View mView;
    private List<String> mWinLotto;
    private List<String> mNotWinLotto;
    private SecureRandom mRandom;
    private List<String> mLottoSearch;
    private LottoDataModel mLottoDataModel;

    public LottoSearchResultPresenter(final LottoSearchResultContract.View view, final LottoDataModel lottoDataModel, final List<String> lottoSearch) {
        mRandom = new SecureRandom();
        mView = view;
        mView.setPresenter(this);
        mLottoDataModel = lottoDataModel;
        mLottoSearch = lottoSearch;

        // The feature model and both image lists must be non-null; an empty list makes nextInt
        // throw.
        final FeatureModel feature = UserLocal.getInstance().getFeatureModel();
        mWinLotto = feature.imageWinLotto;
        mNotWinLotto = feature.imageNotWinLotto;
    }

    @Override
    public void calculateLotto() {
        final List<LottoSearchResultModel> lottoResultCheckedModels = StreamSupport.stream(mLottoSearch)
            .map(s -> mLottoDataModel.searchPrize(s))
            .peek(lottoResultCheckedModel -> {
                if (lottoResultCheckedModel.isJackpot) {
                    // isJackpot chooses the list, and the image is picked uniformly at random
                    // within it.
                    lottoResultCheckedModel.imageUrl = mWinLotto.get(mRandom.nextInt(mWinLotto.size()));
                } else {
                    lottoResultCheckedModel.imageUrl = mNotWinLotto.get(mRandom.nextInt(mNotWinLotto.size()));
                }
            })
            .collect(Collectors.toList());

        // The history is keyed by the first ten characters of createDate, its date part.
        LottoResultModel lottoResultModel = UserLocal.getInstance().getLottoSearchResult(mLottoDataModel.createDate.substring(0, 10));

        if (lottoResultModel == null) {
            lottoResultModel = new LottoResultModel();
        }

        // Newest results come first: for example, 3 new on top of 9 stored make 12, and the trim
        // keeps the first 10, so the two oldest are dropped.
        lottoResultModel.lottoResultCheckedModels.addAll(0, lottoResultCheckedModels);
        lottoResultModel.lottoResultCheckedModels = lottoResultModel.lottoResultCheckedModels.subList(0, lottoResultModel.lottoResultCheckedModels.size() > 10 ? 10 : lottoResultModel.lottoResultCheckedModels.size());
        lottoResultModel.dateLotto = mLottoDataModel.createDate.substring(0, 10);

        UserLocal.getInstance().setLottoSearchResult(lottoResultModel);

        mView.showResult(lottoResultCheckedModels);
    }

    @Override
    public void start() {
        mView.showHeader(mLottoDataModel);
        calculateLotto();
    }
}
