package com.b.f.p.xocdia;

import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.SceneActor;
import com.toolkit.actions.instant.LoopAction;
import com.toolkit.actions.instant.ParallelAction;
import com.toolkit.actions.interval.DelayTime;
import com.toolkit.actions.interval.FadeIn;
import com.toolkit.actions.interval.FadeOut;
import com.toolkit.actions.interval.RotateBy;
import com.toolkit.actions.interval.SequenceAction;
import com.app.ui.Actor;

class ResultHighlighter implements Runnable {

    final FinishMatchHandler owner;
    private final int outcome;
    private final LoaderContext scene;
    private final int slot;

    /**
     * Highlights the winning side and the winning small board on the scene.
     */
    ResultHighlighter(FinishMatchHandler owner, int resultType,
                      LoaderContext scene, int slot) {
        this.owner = owner;
        this.outcome = resultType;
        this.scene = scene;
        this.slot = slot;
    }

    @Override
    public void run() {
        if (outcome == 1) {
            ((Actor) scene.getRoot().findByName("le_result_bg")).setVisible(true);

            Actor bigLe = (Actor) scene.getRoot().findByName("big_le_thang");
            bigLe.runAction(SequenceAction.create(ParallelAction.create(),
                    FadeIn.create(0.15f), DelayTime.create(2.0f), FadeOut.create(0.15f),
                    LoopAction.create()));
            bigLe.runAction(RotateBy.create(3.0f, 1080.0f));
        } else {
            ((Actor) scene.getRoot().findByName("chan_result_bg")).setVisible(true);

            Actor bigChan = (Actor) scene.getRoot().findByName("big_chan_thang");
            bigChan.runAction(SequenceAction.create(ParallelAction.create(),
                    FadeIn.create(0.15f), DelayTime.create(2.0f), FadeOut.create(0.15f),
                    LoopAction.create()));
            bigChan.runAction(RotateBy.create(3.0f, 1080.0f));
        }

        String resource = "";
        switch (slot) {
            case 0: {
                Actor smallOne = (Actor) scene.getRoot().findByName("small_1x15_1_thang");
                smallOne.runAction(SequenceAction.create(ParallelAction.create(),
                        FadeIn.create(0.15f), DelayTime.create(2.0f), FadeOut.create(0.15f),
                        LoopAction.create()));
                smallOne.runAction(RotateBy.create(3.0f, 1080.0f));
                resource = "small_0";
                break;
            }
            case 1: {
                Actor smallTwo = (Actor) scene.getRoot().findByName("small_1x35_2_thang");
                smallTwo.runAction(SequenceAction.create(ParallelAction.create(),
                        FadeIn.create(0.15f), DelayTime.create(2.0f), FadeOut.create(0.15f),
                        LoopAction.create()));
                smallTwo.runAction(RotateBy.create(3.0f, 1080.0f));
                resource = "small_1";
                break;
            }
            case 3: {
                Actor smallThree = (Actor) scene.getRoot().findByName("small_1x35_1_thang");
                smallThree.runAction(SequenceAction.create(ParallelAction.create(),
                        FadeIn.create(0.15f), DelayTime.create(2.0f), FadeOut.create(0.15f),
                        LoopAction.create()));
                smallThree.runAction(RotateBy.create(3.0f, 1080.0f));
                resource = "small_3";
                break;
            }
            case 4: {
                Actor smallFour = (Actor) scene.getRoot().findByName("small_1x15_2_thang");
                smallFour.runAction(SequenceAction.create(ParallelAction.create(),
                        FadeIn.create(0.15f), DelayTime.create(2.0f), FadeOut.create(0.15f),
                        LoopAction.create()));
                smallFour.runAction(RotateBy.create(3.0f, 1080.0f));
                resource = "small_4";
                break;
            }
        }

        if (!resource.isEmpty()) {
            SceneActor highlighted = (SceneActor) scene.getRoot().findByName(resource);
            highlighted.setRegion(AtlasLoader.findRegion(
                    highlighted.getStringProperty("frame_atlas"),
                    highlighted.getStringProperty("red_frame")));
        }
    }
}
