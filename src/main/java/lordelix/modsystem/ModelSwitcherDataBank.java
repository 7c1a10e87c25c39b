package lordelix.modsystem;

import java.util.ArrayList;
import java.util.List;

import lordelix.modcore.config.APMConfig;

/**
 * Keeps the models that have a weight (detailed) and a light form, and switches them all when the
 * config's UseWeightModel changes.
 */
public class ModelSwitcherDataBank {
    public interface ISwitchModel {
        void switchModel(boolean useWeightModel);
    }

    private static final List<ISwitchModel> models = new ArrayList<>();

    /**
     * Keeps the model, gives it the form the config asks for now and returns it.
     */
    public static <T extends ISwitchModel> T registerModelClass(T model) {
        models.add(model);
        model.switchModel(APMConfig.UseWeightModel);
        return model;
    }

    public static void switchModel(boolean useWeightModel) {
        for (ISwitchModel model : models) model.switchModel(useWeightModel);
    }
}
